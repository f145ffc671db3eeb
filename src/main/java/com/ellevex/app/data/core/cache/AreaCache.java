/*
 * Parses a file holding a JSON array of nested area entries into flat AreaData lists; each entry
 * carries its own code and its parent's code, which is -1 at the top level. loadSysChs reads the
 * whole file, and getSecondValues then fills three results at once. These are the returned flat
 * list, pro with the top-level areas, and loca with one child list per decoded children array.
 * Each load clears and refills pro and loca, so getFirst and getSecond return what the last load
 * produced.
 */
package com.ellevex.app.data.core.cache;

import com.google.gson.Gson;
import com.ellevex.app.data.core.AreaData;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.data.entity.AreaEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AreaCache implements Cache<AreaData> {

	public List<AreaData> getAreaData(){
		return loadSysChs();
	}

	private String fileName;
	
	ArrayList<AreaData> pro;
	ArrayList<AreaData> temp;
	ArrayList<ArrayList<AreaData>> loca = new ArrayList<ArrayList<AreaData>>();

	public AreaCache(String fileName) {
		this.fileName = fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public AreaData queryCache(AreaData data) {
		return null;
	}

	@Override
	public List<AreaData> queryListCache(AreaData data) {
		return null;
	}

	@Override
	public void saveCache(AreaData data) {

	}

	@Override
	public void clearCache(AreaData data) {

	}

	@Override
	public void modifyCache(AreaData data) {

	}

	public ArrayList<AreaData> loadSysChs() {
		// pro must exist before getSecondValues clears it. Each call returns a new flat list but
		// reuses pro and loca.
		if (null == pro) pro = new ArrayList<AreaData>();
		ArrayList<AreaData> areaData = new ArrayList<AreaData>();

		BufferedReader reader = null;
		InputStream mInputStream = null;
		try {
			mInputStream = new FileInputStream(new File(fileName));
			reader = new BufferedReader(new InputStreamReader(mInputStream));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			// The file content must be a JSON array at its top level.
			JSONArray jObj = (JSONArray) new JSONTokener(sb.toString()).nextValue();
			getSecondValues(jObj, areaData);
		} catch (FileNotFoundException e) {
			// a missing file yields an empty list
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return areaData;
	}

	public ArrayList<AreaData> getFirst() {
		// An empty pro, as after a missing file, triggers a new load on every call.
		if (pro == null || pro.isEmpty()) loadSysChs();
		return pro;
	}

	public ArrayList<ArrayList<AreaData>> getSecond() {
		return loca;
	}

	/**
	 * A mutable counter shared through the recursion, so that ids keep rising across nested calls.
	 */
	private class IntNum {
		public int childId = 0;
	}

	protected void getSecondValues(JSONArray jObj, ArrayList<AreaData> list) {
		try {
			pro.clear();
			loca.clear();
			for (int i = 0; i < jObj.length(); i++) {
				AreaEntity entity = new Gson().fromJson(jObj.get(i).toString(), AreaEntity.class);
				if (null != entity.children ) decodeAreaEntity(entity.children,  entity.code,  list);
				else {
					// A placeholder list keeps loca index-aligned with pro for a top-level area
					// without children.
					ArrayList<AreaData> aa = new ArrayList<AreaData>();
					aa.add(new AreaData());
					loca.add(aa);
				}
				// The top-level area is added after its descendants, so for A with child B the
				// flat list reads B, A.
				AreaData area = new AreaData(entity.name, entity.code, -1);
				list.add(area);
				pro.add(area);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void decodeAreaEntity(List<AreaEntity> listEntity, int parentCode, ArrayList<AreaData> list) {
		AreaData data;
		ArrayList<AreaData> temp = new ArrayList<AreaData>();
		for (AreaEntity entity : listEntity) {
			data = new AreaData(entity.name, entity.code, parentCode);
			list.add(data);
			temp.add(data);
			if (entity.children != null) decodeAreaEntity(entity.children, entity.code, list);
		}
		// Inner lists are appended first: for A→B→C, loca gains [C] and then [B].
		loca.add(temp);
	}

	/**
	 * Numbers areas by visit order, not by code. For [{"A":["x","y"]}] with parentId -1 and a
	 * counter of 0, A gets id 0, and x and y get ids 1 and 2 under parent 0. The extra increment
	 * after the recursion then leaves the counter at 4.
	 */
	protected void getFirstValues(JSONArray jObj, ArrayList<AreaData> firstValues, IntNum intNum, int parentId) {
		try {
			for (int i = 0; i < jObj.length(); i++) {
				if (jObj.get(i) instanceof JSONObject) {
					JSONObject object = (JSONObject) jObj.get(i);
					Iterator<String> it = object.keys();
					while (it.hasNext()) {
						String key = it.next().toString();
						AreaData area = new AreaData(key, intNum.childId, parentId);
						firstValues.add(area);
						intNum.childId++;
						Object second = object.get(key);
						if (second instanceof JSONArray) {
							getFirstValues((JSONArray) second, firstValues, intNum, intNum.childId - 1);
							intNum.childId++;
						} else if (second instanceof JSONObject) {
							Iterator<String> iterator = ((JSONObject) second).keys();
							// Only the first key of a nested object is kept, as a child of the key
							// just added.
							AreaData child = new AreaData(iterator.next(), intNum.childId, intNum.childId - 1);
							firstValues.add(child);
							intNum.childId++;
						}
					}
				} else if (jObj.get(i) instanceof String) {
					AreaData area = new AreaData(jObj.get(i).toString(), intNum.childId, parentId);
					firstValues.add(area);
					intNum.childId++;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
