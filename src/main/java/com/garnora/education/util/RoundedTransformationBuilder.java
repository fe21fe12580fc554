/*
 * Collects a border colour, border width, corner radius and oval flag, and build() copies them
 * into a Picasso Transformation. The transformation paints the source through a clamped shader
 * into a new bitmap of the same size, shaped as a rounded rectangle or an oval. It adds an outline
 * when the border width is positive, recycles the source and returns the new bitmap. key() encodes
 * all four settings, so Picasso caches differently shaped results apart.
 */
package com.garnora.education.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.TypedValue;

import com.squareup.picasso.Transformation;

/**
 * 生成 Picasso 的圆角矩形/椭圆裁剪（带边框）
 */
public class RoundedTransformationBuilder {

	private int borderColor = Color.BLACK;
	private float borderWidth = 0;
	private float cornerRadius = 0;
	private boolean oval = false;

	public RoundedTransformationBuilder borderColor(int color) {
		borderColor = color;
		return this;
	}

	/**
	 * Width and radius are given in dp and converted to pixels at once with the system display
	 * metrics, so the stored fields hold pixels.
	 */
	public RoundedTransformationBuilder borderWidthDp(float width) {
		borderWidth = dp(width);
		return this;
	}

	public RoundedTransformationBuilder cornerRadiusDp(float radius) {
		cornerRadius = dp(radius);
		return this;
	}

	public RoundedTransformationBuilder oval(boolean oval) {
		this.oval = oval;
		return this;
	}

	public Transformation build() {
		// Copying into finals means later builder calls cannot change transformations already
		// built.
		final int color = borderColor;
		final float width = borderWidth;
		final float radius = cornerRadius;
		final boolean isOval = oval;
		return new Transformation() {

			@Override
			public Bitmap transform(Bitmap source) {
				Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),
						Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(output);
				// The shape is inset by half the border width so a stroke centred on its edge
				// stays inside the bitmap. For example, width 4 on a 100×100 source gives the rect
				// (2,2)–(98,98).
				RectF rect = new RectF(width / 2, width / 2, source.getWidth() - width / 2,
						source.getHeight() - width / 2);

				Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
				paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
				Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
				border.setStyle(Paint.Style.STROKE);
				border.setStrokeWidth(width);
				border.setColor(color);

				if (isOval) {
					canvas.drawOval(rect, paint);
					// Android draws a stroke of width 0 as a hairline, so the outline is drawn
					// only for a positive width.
					if (width > 0) {
						canvas.drawOval(rect, border);
					}
				} else {
					canvas.drawRoundRect(rect, radius, radius, paint);
					if (width > 0) {
						canvas.drawRoundRect(rect, radius, radius, border);
					}
				}
				// Picasso 要求返回新图时回收原图
				source.recycle();
				return output;
			}

			@Override
			public String key() {
				// Picasso keys its cache on this string, so every setting that changes the output
				// has to appear in it.
				return "r:" + radius + "b:" + width + "c:" + color + "o:" + isOval;
			}
		};
	}

	private static float dp(float value) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				Resources.getSystem().getDisplayMetrics());
	}
}
