// Stand-in for the app's Education server: the in-memory data behind stub.server.EducationServer.
// Each instance starts from a fresh copy of education-seed.json (test classpath); what the app
// writes (praises, favourites, comments, bookings, questions/topics, feedback) changes later answers.
package stub.server;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class EducationStore {

	private final JSONObject db;

	public EducationStore() {
		try (InputStream in = EducationStore.class.getResourceAsStream("/education-seed.json")) {
			db = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("education-seed.json not on the classpath", e);
		}
	}

	public JSONArray table(String name) {
		return db.getJSONArray(name);
	}

	public List<JSONObject> rows(String name) {
		return table(name).toJavaList(JSONObject.class);
	}

	/** The first row of a table whose key, compared as text, equals value; null when none. */
	public JSONObject find(String name, String key, String value) {
		for (JSONObject row : rows(name)) {
			if (row.getString(key) != null && row.getString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	// ---- derived views of courses, teachers and institutions ----

	public JSONObject teacher(String code) {
		return find("teachers", "CODE", code);
	}

	public JSONObject institution(String orgacode) {
		return find("institutions", "orgacode", orgacode);
	}

	public JSONObject user(String userid) {
		return find("users", "userid", userid);
	}

	/** A course by its code (its kcid written as text). */
	public JSONObject course(String code) {
		return find("courses", "kcid", code);
	}

	public JSONObject teacherOfCourse(JSONObject course) {
		return teacher(course.getString("ls"));
	}

	public JSONObject institutionOfTeacher(JSONObject teacher) {
		return institution(teacher.getString("orgacode"));
	}

	public JSONObject institutionOfCourse(JSONObject course) {
		return institutionOfTeacher(teacherOfCourse(course));
	}

	public String cityOfCourse(JSONObject course) {
		return institutionOfCourse(course).getString("city");
	}

	public String cityOfTeacher(JSONObject teacher) {
		return institutionOfTeacher(teacher).getString("city");
	}

	/** The rows of a table that match. */
	public List<JSONObject> where(String name, Predicate<JSONObject> test) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject row : rows(name)) {
			if (test.test(row)) {
				list.add(row);
			}
		}
		return list;
	}

	public List<JSONObject> coursesOfTeacher(String code) {
		return where("courses", c -> c.getString("ls").equals(code));
	}

	public List<JSONObject> coursesOfInstitution(String orgacode) {
		return where("courses", c -> institutionOfCourse(c).getString("orgacode").equals(orgacode));
	}

	public List<JSONObject> teachersOfInstitution(String orgacode) {
		return where("teachers", t -> t.getString("orgacode").equals(orgacode));
	}

	/** The list row of a course as the home page, institution detail and Course bean read it. */
	public JSONObject courseRow(JSONObject c) {
		JSONObject row = new JSONObject(true);
		row.put("kcid", c.getIntValue("kcid"));
		row.put("kcname", c.getString("kcname"));
		row.put("lsname", teacherOfCourse(c).getString("NAME"));
		row.put("kccode", c.getString("kcid"));
		row.put("coursecode", c.getString("kcid"));
		row.put("jgname", institutionOfCourse(c).getString("organame"));
		row.put("kcimages", kcimages(c));
		return row;
	}

	public static String kcimages(JSONObject c) {
		return "upload/kc" + c.getString("kcid") + ".png";
	}

	// ---- praises and favourites: once per user, object and type ----

	private JSONObject mark(String table, String userid, String objid, int type) {
		for (JSONObject row : rows(table)) {
			if (row.getString("userid").equals(userid) && row.getString("objid").equals(objid)
					&& row.getIntValue("type") == type) {
				return row;
			}
		}
		return null;
	}

	public boolean hasMark(String table, String userid, String objid, int type) {
		return mark(table, userid, objid, type) != null;
	}

	public int countMarks(String table, String objid, int type) {
		int n = 0;
		for (JSONObject row : rows(table)) {
			if (row.getString("objid").equals(objid) && row.getIntValue("type") == type) {
				n++;
			}
		}
		return n;
	}

	/** Stores the praise or favourite; false when this user already has it. */
	public boolean addMark(String table, String userid, String objid, int type) {
		if (mark(table, userid, objid, type) != null) {
			return false;
		}
		JSONObject row = new JSONObject(true);
		if ("favorites".equals(table)) {
			row.put("favId", table(table).size() + 1);
			row.put("createTime", now());
		}
		row.put("userid", userid);
		row.put("objid", objid);
		row.put("type", type);
		table(table).add(row);
		return true;
	}

	// ---- comments, asks, orders ----

	public List<JSONObject> commentsOf(String objid) {
		return where("comments", c -> c.getString("objid").equals(objid));
	}

	public void addComment(String userid, int ownertypeid, String content, String objid) {
		JSONObject row = new JSONObject(true);
		row.put("objid", objid);
		row.put("ownertypeid", ownertypeid);
		row.put("userid", userid);
		row.put("content", content);
		row.put("createTime", now());
		table("comments").add(row);
	}

	public void addAsk(String userid, String city, int type, String title, String content) {
		int max = 0;
		for (JSONObject a : rows("asks")) {
			max = Math.max(max, a.getIntValue("askId"));
		}
		JSONObject row = new JSONObject(true);
		row.put("askId", max + 1);
		row.put("city", city);
		row.put("type", type);
		row.put("userid", userid);
		row.put("title", title);
		row.put("content", content);
		row.put("image", "");
		row.put("createTime", now());
		table("asks").add(row);
	}

	public JSONObject addOrder(String userid, String courseid, int cost) {
		JSONObject row = new JSONObject(true);
		row.put("orderid", "DD" + (10001 + table("orders").size()));
		row.put("userid", userid);
		row.put("courseid", courseid);
		row.put("cost", cost);
		row.put("createtime", now());
		table("orders").add(row);
		return row;
	}
}
