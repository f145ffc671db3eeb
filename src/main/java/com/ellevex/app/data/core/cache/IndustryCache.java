/*
 * Loads a JSON array of industry types from a file on the first request and serves that list from
 * memory afterwards. queryListCache creates the list and then calls init, which reads the whole
 * file and converts each array element to an IndustryType with Gson. The other Cache methods do
 * nothing or return null.
 */
package com.ellevex.app.data.core.cache;

import com.google.gson.Gson;
import com.ellevex.app.data.core.Cache;
import com.ellevex.app.domain.model.IndustryType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

public class IndustryCache implements Cache<IndustryType> {

	private String fileName;

	public IndustryCache(String fileName) {
		this.fileName = fileName;
	}


	private void init() {
		BufferedReader reader = null;
		InputStream mInputStream;
		try {
			mInputStream = new FileInputStream(new File(fileName));
			reader = new BufferedReader(new InputStreamReader(mInputStream));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
			// The file must hold a JSON array at its top level; a syntax error is caught here
			// before anything is added, leaving the list empty.
			JSONArray jObj = (JSONArray) new JSONTokener(sb.toString()).nextValue();
			for (int i = 0; i < jObj.length(); i++) {
				IndustryType entity = new Gson().fromJson(jObj.get(i).toString(), IndustryType.class);
				// Appends to function, which queryListCache creates just before calling init.
				function.add(entity);
			}
		} catch (FileNotFoundException e) {
			// a missing file leaves the list empty
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null)
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
	}

	private List<IndustryType> function;

	@Override
	public IndustryType queryCache(IndustryType data) {
		return null;
	}

	@Override
	public List<IndustryType> queryListCache(IndustryType data) {
		// An empty list also triggers a reload, so a missing or empty file is read again on every
		// call.
		if (function == null || function.isEmpty()) {
			function = new ArrayList<>();
			init();
		}
		return function;
	}

	@Override
	public void saveCache(IndustryType data) {

	}

	@Override
	public void clearCache(IndustryType data) {

	}

	@Override
	public void modifyCache(IndustryType data) {

	}
}
