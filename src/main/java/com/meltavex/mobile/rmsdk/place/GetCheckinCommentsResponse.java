/*
 * Holds a comment count, a pci block and the reply items, all set by the annotated constructor and
 * read through getters.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.base.ResponseBase;
import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

import java.util.Arrays;

public class GetCheckinCommentsResponse extends ResponseBase {
	/** 评论条数 */
	private int count;

	private PlaceReplyListPCIResponse pci;

	private PlaceReplyItem[] replyList;

	@JsonCreator
	public GetCheckinCommentsResponse(@JsonProperty("count") int count,
	        @JsonProperty("pci") PlaceReplyListPCIResponse pci,
	        @JsonProperty("reply_list") PlaceReplyItem[] replyList) {
		super();
		// count is kept as given and is not checked against the length of replyList.
		this.count = count;
		this.pci = pci;
		this.replyList = replyList;
	}

	public int getCount() {
		return count;
	}

	public PlaceReplyListPCIResponse getPci() {
		return pci;
	}

	public PlaceReplyItem[] getReplyList() {
		return replyList;
	}

	@Override
    public String toString() {
		// Arrays.toString prints each reply through its own toString and gives the text null when
		// replyList is null, so printing does not throw on a null list.
		return "GetCheckinCommentsResponse [count=" + count + ", pci=" + pci + ", replyList="
		        + Arrays.toString(replyList) + "]";
	}

}
