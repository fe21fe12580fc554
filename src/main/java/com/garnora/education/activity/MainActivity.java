/*
 * Hosts four fragments declared in the activity_main layout and switches between them from a
 * four-tab bottom bar; it also exits only when back is pressed twice. onCreate binds the views,
 * then init collects the fragments, shows the first and highlights tab 1, and initListener routes
 * all four tabs to onClick. onClick hides every fragment and shows the one for the clicked tab,
 * and setButton repaints the icons and label colours to match. The fragments list and the
 * select_on/select_off arrays share one index order, where tab 1 to tab 4 map to indices 0 to 3.
 */
package com.garnora.education.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jalnotix.marui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener{
    @InjectView(R.id.imgbtn_bar1) ImageView imgbtn_bar1;
    @InjectView(R.id.tv_bar1) TextView tv_bar1;
    @InjectView(R.id.tabbar1) LinearLayout tabbar1;
    @InjectView(R.id.imgbtn_bar2) ImageView imgbtn_bar2;
    @InjectView(R.id.tv_bar2) TextView tv_bar2;
    @InjectView(R.id.tabbar2) LinearLayout tabbar2;
    @InjectView(R.id.imgbtn_bar3) ImageView imgbtn_bar3;
    @InjectView(R.id.tv_bar3) TextView tv_bar3;
    @InjectView(R.id.tabbar3) LinearLayout tabbar3;
    @InjectView(R.id.imgbtn_bar4) ImageView imgbtn_bar4;
    @InjectView(R.id.tv_bar4) TextView tv_bar4;
    @InjectView(R.id.tabbar4) LinearLayout tabbar4;
    /**
     * Filled once in init from the layout, so index i holds the fragment shown by tab i+1. onClick
     * reads index 3, so the list must hold four entries.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Pressed-state icons, indexed like fragments. select_off below holds the normal-state icon at
     * the same index.
     */
    private int []select_on={
            R.drawable.tabbar1_pressed,
            R.drawable.tabbar2_pressed,
            R.drawable.tabbar3_pressed,
            R.drawable.tabbar4_pressed};
    private int []select_off={
            R.drawable.tabbar1_normal,
            R.drawable.tabbar2_normal,
            R.drawable.tabbar3_normal,
            R.drawable.tabbar4_normal};
    private FragmentManager fm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Injection must run before init, because init already writes to imgbtn_bar1 and tv_bar1.
        ButterKnife.inject(this);
        init();//初始化
        initListener();//初始化监听

    }

    public void init(){
        fm=getSupportFragmentManager();
        // findFragmentById returns fragments already placed by the layout. The order of these adds
        // fixes which tab shows which fragment.
        fragments.add(fm.findFragmentById(R.id.fragment1));
        fragments.add(fm.findFragmentById(R.id.fragment2));
        fragments.add(fm.findFragmentById(R.id.fragment3));
        fragments.add(fm.findFragmentById(R.id.fragment4));
        FragmentTransaction ft=fm.beginTransaction();
        // Hiding all four and then showing index 0 in one transaction leaves only the first
        // fragment visible at start.
        for (int i=0;i<fragments.size();i++) {
            ft.hide(fragments.get(i));
        }
        ft.show(fragments.get(0));
        ft.commit();
        // Only tab 1 is highlighted here. The other icons keep the background from the layout
        // until the first click runs setButton.
        imgbtn_bar1.setBackgroundResource(select_on[0]);
        tv_bar1.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
    }

    public void initListener(){
        tabbar1.setOnClickListener(this);
        tabbar2.setOnClickListener(this);
        tabbar3.setOnClickListener(this);
        tabbar4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        FragmentTransaction ft;
        // Each case builds a fresh transaction that hides all four fragments and shows one, so the
        // previously shown fragment need not be tracked. Clicking the current tab just shows it
        // again.
        switch (v.getId()){
            case R.id.tabbar1:
                ft = fm.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    ft.hide(fragments.get(i));
                }
                ft.show(fragments.get(0)).commit();
                break;
            case R.id.tabbar2:
                ft = fm.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    ft.hide(fragments.get(i));
                }
                ft.show(fragments.get(1)).commit();
                break;
            case R.id.tabbar3:
                ft = fm.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    ft.hide(fragments.get(i));
                }
                ft.show(fragments.get(2)).commit();
                break;
            case R.id.tabbar4:
                ft = fm.beginTransaction();
                for (int i = 0; i < fragments.size(); i++) {
                    ft.hide(fragments.get(i));
                }
                ft.show(fragments.get(3)).commit();
                break;
            default:
                break;
        }
        // Runs for every click, including ids that match no case above.
        setButton(v);
    }

    /**
     * Resets all four icons and labels to the normal state first, then highlights only the tab
     * whose id matches v. A view that matches no tab leaves all four in the normal state.
     */
    public void setButton(View v){//设置图标显示
        imgbtn_bar1.setBackgroundResource(select_off[0]);
        imgbtn_bar2.setBackgroundResource(select_off[1]);
        imgbtn_bar3.setBackgroundResource(select_off[2]);
        imgbtn_bar4.setBackgroundResource(select_off[3]);
        tv_bar1.setTextColor(getResources().getColor(R.color.tabbar_tv_normal));
        tv_bar2.setTextColor(getResources().getColor(R.color.tabbar_tv_normal));
        tv_bar3.setTextColor(getResources().getColor(R.color.tabbar_tv_normal));
        tv_bar4.setTextColor(getResources().getColor(R.color.tabbar_tv_normal));
        if (v.getId() == R.id.tabbar1) {
            imgbtn_bar1.setBackgroundResource(select_on[0]);
            tv_bar1.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
        } else if (v.getId() == R.id.tabbar2) {
            imgbtn_bar2.setBackgroundResource(select_on[1]);
            tv_bar2.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
        } else if (v.getId() == R.id.tabbar3) {
            imgbtn_bar3.setBackgroundResource(select_on[2]);
            tv_bar3.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
        }else if (v.getId()==R.id.tabbar4){
            imgbtn_bar4.setBackgroundResource(select_on[3]);
            tv_bar4.setTextColor(getResources().getColor(R.color.tabbar_tv_pressed));
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long mkeyTime;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            // Example: a press at time t sets mkeyTime to t and shows the hint. A second press at
            // t+1500 finishes the activity, while one at t+2500 shows the hint again and restarts
            // the window.
            if (System.currentTimeMillis() - mkeyTime > 2000) {
                mkeyTime = System.currentTimeMillis();
                Toast.makeText(this,"再按一次退出程序",Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            // Back is consumed in both branches, so the default back handling never runs for it.
            // Other keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
