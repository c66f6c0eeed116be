// Stand-in for the promotion service's related-apps query.
package com.lv.app.model;

public class QueryRequest {
	public String userId;
	/** Comma-separated ids to leave out of the answer. */
	public String idList;
}
