// Stand-in for the promotion service's item record: one promoted app as the stand-in server
// (the inventory file, see drawables.SliderUtils) serves it. getUri and load turn it into a
// string and back, for intents and for the local item store.
package com.obnovex.slf.model;

import android.net.Uri;

public class SliderItem {
	public int id;
	public String ids = "";
	public int flag;
	public int status;
	/** The promoted app's package name. */
	public String name;
	/** Where its icon is fetched from: the name of the placeholder asset. */
	public String url;
	public String title;
	/** The number of items the server holds in all. */
	public int pageCount;
	public int seen;
	public String version = "";
	public int sizeKB;
	public float rating;
	public int downloads;
	public String description = "";

	public String getUri() {
		return new Uri.Builder().scheme("slider").authority("item")
				.appendQueryParameter("id", String.valueOf(id))
				.appendQueryParameter("ids", ids)
				.appendQueryParameter("flag", String.valueOf(flag))
				.appendQueryParameter("status", String.valueOf(status))
				.appendQueryParameter("name", name)
				.appendQueryParameter("url", url)
				.appendQueryParameter("title", title)
				.appendQueryParameter("pageCount", String.valueOf(pageCount))
				.appendQueryParameter("seen", String.valueOf(seen))
				.appendQueryParameter("version", version)
				.appendQueryParameter("sizeKB", String.valueOf(sizeKB))
				.appendQueryParameter("rating", String.valueOf(rating))
				.appendQueryParameter("downloads", String.valueOf(downloads))
				.appendQueryParameter("description", description)
				.build().toString();
	}

	/** Returns false, and changes nothing, for null or for a string that getUri did not make. */
	public boolean load(String uri) {
		if (uri == null) {
			return false;
		}
		Uri u = Uri.parse(uri);
		if (!"slider".equals(u.getScheme()) || u.getQueryParameter("id") == null) {
			return false;
		}
		try {
			id = Integer.parseInt(u.getQueryParameter("id"));
			ids = u.getQueryParameter("ids");
			flag = Integer.parseInt(u.getQueryParameter("flag"));
			status = Integer.parseInt(u.getQueryParameter("status"));
			name = u.getQueryParameter("name");
			url = u.getQueryParameter("url");
			title = u.getQueryParameter("title");
			pageCount = Integer.parseInt(u.getQueryParameter("pageCount"));
			seen = Integer.parseInt(u.getQueryParameter("seen"));
			version = u.getQueryParameter("version");
			sizeKB = Integer.parseInt(u.getQueryParameter("sizeKB"));
			rating = Float.parseFloat(u.getQueryParameter("rating"));
			downloads = Integer.parseInt(u.getQueryParameter("downloads"));
			description = u.getQueryParameter("description");
		} catch (RuntimeException e) {
			return false;
		}
		return true;
	}

	/** The title, as the detail panel's related-items list shows it. */
	@Override
	public String toString() {
		return title;
	}
}
