// Stand-in for the app's Education server (http://<host>:8080/Education/): answers the app's
// POST <Action>/<name>.action calls from EducationStore, and GET of any picture path with a tiny PNG.
// Listens on 127.0.0.1 only. Used by the tests; `main` runs it by hand.
package stub.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class EducationServer {

	private static final String PREFIX = "/Education/";
	private static byte[] png;

	private final HttpServer server;
	private final EducationStore store = new EducationStore();

	private EducationServer(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static EducationServer start(int port) {
		try {
			return new EducationServer(port);
		} catch (Exception e) {
			throw new IllegalStateException("cannot start the Education stand-in on port " + port, e);
		}
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public String getBase() {
		return "http://127.0.0.1:" + getPort() + PREFIX;
	}

	public void stop() {
		server.stop(0);
	}

	/** What the server holds, for reading back what the app wrote. */
	public EducationStore getStore() {
		return store;
	}

	public static void main(String[] args) {
		EducationServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.getBase());
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) {
		try {
			String path = ex.getRequestURI().getPath();
			String rest = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
			if (rest != null && "POST".equals(ex.getRequestMethod()) && rest.endsWith(".action")) {
				JSONObject req = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				JSONObject answer;
				synchronized (store) {
					answer = dispatch(rest.substring(0, rest.length() - ".action".length()),
							req == null ? new JSONObject() : req);
				}
				if (answer == null) {
					answer = new JSONObject();
					answer.put("error", "unknown action " + rest);
					send(ex, 404, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
				}
			} else if (rest != null && !rest.isEmpty() && "GET".equals(ex.getRequestMethod())) {
				send(ex, 200, "image/png", png());
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} catch (Exception ignored) {
			}
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static synchronized byte[] png() throws Exception {
		if (png == null) {
			BufferedImage img = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 4; x++) {
				for (int y = 0; y < 4; y++) {
					img.setRGB(x, y, 0x3F9FDF);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();
		}
		return png;
	}

	// ---- actions ----

	private JSONObject dispatch(String action, JSONObject q) {
		switch (action) {
		case "HomePageAction/HomePage": return homePage(q);
		case "HomePageAction/HomePageSearch": return homePageSearch(q);
		case "CoursejpAction/Coursejp": return coursejp(q);
		case "CoursejpAction/CourseInfoJp": return courseInfo(q);
		case "OrgainfoAction/OrgainfoList": return orgainfoList(q);
		case "OrgainfoAction/OrgainfoInfo": return orgainfoInfo(q);
		case "TeacherAction/TeacherList": return teacherList(q);
		case "TeacherAction/TeacherInfo": return teacherInfo(q);
		case "TeacherOnlineAction/TeacherOnlineList": return askList(q);
		case "TeacherOnlineAction/TeacherOnlineAskDteail": return askDetail(q);
		case "TeacherOnlineAction/TeacherOnlineCreatAsk": return createComment(q);
		case "TeacherOnlineAction/TeacherOnlineCreatTopic": return createTopic(q);
		case "NoticeAction/test": return notice(q);
		case "FavoriteAction/Praise": return mark("praises", "praiseArray", q.getString("userid"), q.getString("objid"), q.getIntValue("type"));
		case "FavoriteAction/Favorite": return mark("favorites", "favoriteArray", q.getString("userId"), q.getString("favobjid"), q.getIntValue("favtype"));
		case "ShareAction/ShareCourse": return obj("resultArray", obj("location", getBase() + "share/course.html?coursecode=" + q.getString("coursecode")));
		case "ShareAction/ShareTeacherD": return obj("resultArray", obj("location", getBase() + "share/teacher.html?teachercode=" + q.getString("userid")));
		case "FeedBackAction/IdeaFeedBack": return feedback(q);
		case "MyCenterAction/MyCenter": return myCenter(q);
		case "MyOrderAction/InsertOrder": return insertOrder(q);
		case "UserAction/Login": return login(q);
		default: return null;
		}
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private static String text(JSONObject q, String key) {
		return q.getString(key) == null ? "" : q.getString(key);
	}

	/** The page of `size` rows starting at the request's num. */
	private static <T> List<T> page(List<T> all, JSONObject q, int size) {
		int from = Math.max(0, q.getIntValue("num"));
		return from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), from + size));
	}

	private JSONObject homePage(JSONObject q) {
		JSONArray cities = new JSONArray();
		for (Object c : store.table("cities")) {
			cities.add(obj("cityname", c));
		}
		List<JSONObject> matching = store.where("courses", c -> store.cityOfCourse(c).equals(text(q, "cityName"))
				&& c.getIntValue("label") == q.getIntValue("labelId"));
		JSONArray courses = new JSONArray();
		for (JSONObject c : page(matching, q, 3)) {
			courses.add(store.courseRow(c));
		}
		return obj("labelArray", store.table("labels"), "cityArray", cities,
				"advertisementArray", store.table("advertisements"), "courseArray", courses);
	}

	private List<JSONObject> coursesMatching(JSONObject q) {
		return store.where("courses", c -> store.cityOfCourse(c).equals(text(q, "cityName"))
				&& c.getString("kcname").contains(text(q, "word")));
	}

	private JSONObject homePageSearch(JSONObject q) {
		JSONArray courses = new JSONArray();
		for (JSONObject c : coursesMatching(q)) {
			courses.add(store.courseRow(c));
		}
		return obj("courseArray", courses);
	}

	private JSONObject coursejp(JSONObject q) {
		List<JSONObject> matching = coursesMatching(q);
		JSONArray list = new JSONArray();
		for (JSONObject c : page(matching, q, 5)) {
			list.add(store.courseRow(c));
		}
		int state = matching.isEmpty() && !text(q, "word").isEmpty() ? 101 : 100;
		return obj("coursejpArray", obj("state", state, "coursejpList", list));
	}

	private JSONObject courseInfo(JSONObject q) {
		JSONArray info = new JSONArray();
		JSONObject c = store.course(text(q, "coursecode"));
		if (c != null) {
			String code = c.getString("kcid");
			String user = text(q, "userid");
			JSONObject t = store.teacherOfCourse(c);
			JSONObject jg = store.institutionOfCourse(c);
			info.add(obj("id", c.getIntValue("kcid"), "coursecode", code, "coursename", c.getString("kcname"),
					"images", EducationStore.kcimages(c), "video", "video/kc" + code + ".mp4", "intro", c.getString("intro"),
					"lsimage", t.getString("images"), "lsname", t.getString("NAME"), "lslevel", t.getString("userlevel"),
					"jgimage", jg.getString("imagesaddr"), "jgname", jg.getString("organame"), "cost", c.getIntValue("cost"),
					"begintime", c.getString("begintime"), "endtime", c.getString("endtime"),
					"daohangaddr", c.getString("daohangaddr"), "days", c.getIntValue("days"),
					"arrangement", c.getString("arrangement"),
					"praisenum", store.countMarks("praises", code, 1), "favoritenum", store.countMarks("favorites", code, 1),
					"commentnum", store.commentsOf(code).size(),
					"statedianzan", store.hasMark("praises", user, code, 1) ? 1 : 0,
					"stateshoucang", store.hasMark("favorites", user, code, 1) ? 1 : 0));
		}
		return obj("courseinfoArray", info);
	}

	private JSONObject orgainfoList(JSONObject q) {
		List<JSONObject> matching = store.where("institutions", o -> o.getString("city").equals(text(q, "cityName")));
		JSONArray list = new JSONArray();
		for (JSONObject o : page(matching, q, 5)) {
			list.add(obj("orgacode", o.getString("orgacode"), "imagesaddr", o.getString("imagesaddr"), "organame", o.getString("organame")));
		}
		return obj("orgainfoArray", list);
	}

	private JSONObject orgainfoInfo(JSONObject q) {
		JSONArray info = new JSONArray();
		JSONArray courses = new JSONArray();
		JSONObject o = store.institution(text(q, "orgacode"));
		if (o != null) {
			info.add(obj("orgacode", o.getString("orgacode"), "organame", o.getString("organame"),
					"imagesaddr", o.getString("imagesaddr"), "intro", o.getString("intro")));
			for (JSONObject c : store.coursesOfInstitution(o.getString("orgacode"))) {
				courses.add(store.courseRow(c));
			}
		}
		return obj("orgainfoArray", info, "courseArray", courses);
	}

	private JSONObject teacherList(JSONObject q) {
		List<JSONObject> matching = store.where("teachers", t -> store.cityOfTeacher(t).equals(text(q, "cityName")));
		JSONArray list = new JSONArray();
		for (JSONObject t : page(matching, q, 5)) {
			list.add(obj("CODE", t.getString("CODE"), "images", t.getString("images"), "NAME", t.getString("NAME")));
		}
		return obj("teacherListArray", list);
	}

	private JSONObject teacherInfo(JSONObject q) {
		JSONArray info = new JSONArray();
		JSONArray courses = new JSONArray();
		JSONObject t = store.teacher(text(q, "userid"));
		if (t != null) {
			String code = t.getString("CODE");
			String user = text(q, "userid1");
			info.add(obj("CODE", code, "NAME", t.getString("NAME"), "signature", t.getString("signature"),
					"images", t.getString("images"), "organame", store.institutionOfTeacher(t).getString("organame"),
					"userlevel", t.getString("userlevel"),
					"praisenum", store.countMarks("praises", code, 2), "favoritenum", store.countMarks("favorites", code, 2),
					"commentnum", store.commentsOf(code).size(),
					"statedianzan", store.hasMark("praises", user, code, 2) ? 1 : 0,
					"stateshoucang", store.hasMark("favorites", user, code, 2) ? 1 : 0));
			for (JSONObject c : store.coursesOfTeacher(code)) {
				courses.add(store.courseRow(c));
			}
		}
		return obj("teacherListArray", info, "teacherinfoCourse", courses);
	}

	/** Newest first. */
	private JSONObject askList(JSONObject q) {
		List<JSONObject> matching = store.where("asks", a -> a.getString("city").equals(text(q, "cityName"))
				&& a.getIntValue("type") == q.getIntValue("type") && a.getString("title").contains(text(q, "word")));
		matching.sort(Comparator.comparing((JSONObject a) -> a.getString("createTime"))
				.thenComparing(a -> a.getIntValue("askId")).reversed());
		JSONArray list = new JSONArray();
		for (JSONObject a : page(matching, q, 10)) {
			JSONObject u = store.user(a.getString("userid"));
			list.add(obj("askId", a.getIntValue("askId"), "asktitle", a.getString("title"),
					"nickName", u == null ? "" : u.getString("nickname"), "imagesaddr", a.getString("image"),
					"photoAddr", u == null ? "" : u.getString("imagesaddr"), "createTime", a.getString("createTime")));
		}
		return obj("askListArray", list);
	}

	private JSONObject askDetail(JSONObject q) {
		String askid = text(q, "askid");
		JSONArray images = new JSONArray();
		JSONArray detail = new JSONArray();
		JSONObject a = store.find("asks", "askId", askid);
		if (a != null) {
			JSONObject u = store.user(a.getString("userid"));
			images.add(obj("image", a.getString("image")));
			detail.add(obj("asktitle", a.getString("title"), "content", a.getString("content"),
					"createTime", a.getString("createTime"), "nickName", u == null ? "" : u.getString("nickname"),
					"photoAddr", u == null ? "" : u.getString("imagesaddr")));
		}
		JSONArray comments = new JSONArray();
		for (JSONObject c : store.commentsOf(askid)) {
			JSONObject u = store.user(c.getString("userid"));
			comments.add(obj("photoAddr", u == null ? "" : u.getString("imagesaddr"), "nickName", u == null ? "" : u.getString("nickname"),
					"createTime", c.getString("createTime"), "content", c.getString("content")));
		}
		return obj("askimagesListArray", images, "askDetailArrayList", detail, "commentsListArray", comments);
	}

	private static JSONObject success() {
		return obj("stateArray", obj("state", "success"));
	}

	private JSONObject createComment(JSONObject q) {
		store.addComment(text(q, "userid"), q.getIntValue("ownertypeid"), text(q, "content"), text(q, "objid"));
		return success();
	}

	private JSONObject createTopic(JSONObject q) {
		store.addAsk(text(q, "userid"), text(q, "cityName"), q.getIntValue("type"), text(q, "title"), text(q, "content"));
		return success();
	}

	private JSONObject notice(JSONObject q) {
		JSONObject latest = new JSONObject(true);
		for (JSONObject n : store.rows("notices")) {
			if (n.getString("city").equals(text(q, "cityName"))
					&& n.getString("noticetime").compareTo(latest.getString("noticetime") == null ? "" : latest.getString("noticetime")) >= 0) {
				latest = obj("noticetitie", n.getString("noticetitie"), "noticeinfo", n.getString("noticeinfo"),
						"noticetime", n.getString("noticetime"));
			}
		}
		return obj("noticeArray", latest);
	}

	private JSONObject mark(String table, String key, String userid, String objid, int type) {
		boolean added = store.addMark(table, userid == null ? "" : userid, objid == null ? "" : objid, type);
		return obj(key, obj("state", added ? "success" : "repeat"));
	}

	private JSONObject feedback(JSONObject q) {
		store.table("feedbacks").add(obj("userId", text(q, "userId"), "userIdea", text(q, "userIdea"),
				"userInfo", text(q, "userInfo"), "createTime", EducationStore.now()));
		return success();
	}

	private JSONObject insertOrder(JSONObject q) {
		JSONObject c = store.course(text(q, "courseid"));
		int cost = text(q, "cost").matches("\\d+") ? q.getIntValue("cost") : c == null ? 0 : c.getIntValue("cost");
		JSONObject o = store.addOrder(text(q, "userid"), text(q, "courseid"), cost);
		return obj("orderArray", obj("orderid", o.getString("orderid"), "createtime", o.getString("createtime"), "cost", cost));
	}

	private JSONObject login(JSONObject q) {
		JSONObject u = store.find("users", "username", text(q, "username"));
		if (u == null || !u.getString("password").equals(text(q, "password"))) {
			return obj("userArray", obj("state", "fail"));
		}
		return obj("userArray", obj("state", "success", "userid", u.getString("userid"), "nickname", u.getString("nickname"),
				"usergrade", u.getString("usergrade"), "imagesaddr", u.getString("imagesaddr")));
	}

	/** The user's own centre; which arrays are filled depends on the grade (1 person, 2 teacher, 3 institution). */
	private JSONObject myCenter(JSONObject q) {
		String userid = text(q, "userid");
		JSONObject u = store.user(userid);
		JSONArray head = new JSONArray(), body = new JSONArray(), teachers = new JSONArray(), favCourses = new JSONArray(),
				bookings = new JSONArray(), ownCourses = new JSONArray(), orgCourses = new JSONArray();
		String grade = u == null ? "0" : u.getString("usergrade");
		if (u != null) {
			head.add(obj("photoAddr", u.getString("photoAddr"), "imagesaddr", u.getString("imagesaddr"),
					"nickname", u.getString("nickname"), "points", u.getIntValue("points")));
		}
		if ("1".equals(grade)) {
			for (JSONObject f : store.rows("favorites")) {
				if (!f.getString("userid").equals(userid)) {
					continue;
				}
				if (f.getIntValue("type") == 2 && store.teacher(f.getString("objid")) != null) {
					body.add(obj("favId", f.getString("favId"), "favobjid", f.getString("objid"), "favtype", "2",
							"imagesaddr", store.teacher(f.getString("objid")).getString("images"), "createTime", f.getString("createTime")));
				} else if (f.getIntValue("type") == 1 && store.course(f.getString("objid")) != null) {
					JSONObject c = store.course(f.getString("objid"));
					favCourses.add(obj("imagesaddr", EducationStore.kcimages(c), "coursename", c.getString("kcname"),
							"nickname", store.teacherOfCourse(c).getString("NAME"),
							"organame", store.institutionOfCourse(c).getString("organame"), "favobjid", c.getString("kcid")));
				}
			}
			for (JSONObject o : store.rows("orders")) {
				JSONObject c = store.course(o.getString("courseid"));
				if (o.getString("userid").equals(userid) && c != null) {
					bookings.add(obj("imagesaddr", EducationStore.kcimages(c), "coursename", c.getString("kcname"),
							"coursecode", c.getString("kcid"), "cost", o.getIntValue("cost"), "createTime", o.getString("createtime")));
				}
			}
		} else if ("2".equals(grade)) {
			addFollowers(body, 2, userid, new HashSet<String>());
			for (JSONObject c : store.coursesOfTeacher(userid)) {
				JSONObject row = store.courseRow(c);
				ownCourses.add(obj("kcimages", row.get("kcimages"), "kcname", row.get("kcname"), "lsname", row.get("lsname"),
						"jganame", row.get("jgname"), "kcid", row.get("kcid"), "kccode", row.get("kccode")));
			}
		} else if ("3".equals(grade)) {
			for (JSONObject t : store.teachersOfInstitution(userid)) {
				teachers.add(obj("nickname", t.getString("NAME"), "photoAddr", t.getString("images")));
			}
			Set<String> seen = new HashSet<String>();
			for (JSONObject c : store.coursesOfInstitution(userid)) {
				addFollowers(body, 1, c.getString("kcid"), seen);
				JSONObject row = store.courseRow(c);
				orgCourses.add(obj("kcid", row.get("kcid"), "kcname", row.get("kcname"), "lsname", row.get("lsname"),
						"kcaddr", row.get("kcimages"), "jgname", row.get("jgname")));
			}
		}
		return obj("headArray", head, "bodyArray", body, "teacherArray", teachers, "footArray1", favCourses,
				"footyyArray", bookings, "footArray2", ownCourses, "footArray3", orgCourses);
	}

	/** Adds [{photoAddr}] for each user (once) who favourited the object. */
	private void addFollowers(JSONArray body, int type, String objid, Set<String> seen) {
		for (JSONObject f : store.rows("favorites")) {
			JSONObject fan = store.user(f.getString("userid"));
			if (fan != null && f.getIntValue("type") == type && f.getString("objid").equals(objid) && seen.add(fan.getString("userid"))) {
				body.add(obj("photoAddr", fan.getString("imagesaddr")));
			}
		}
	}
}
