/*
 * Holds the id, text and owner of a forwarded status, set once through the annotated constructor
 * and read back through getters.
 */
package com.meltavex.mobile.rmsdk.place;

import com.meltavex.mobile.rmsdk.core.json.JsonCreator;
import com.meltavex.mobile.rmsdk.core.json.JsonProperty;

public class FeedStatusForwardResponse {
	/**
	 * The status id is a long and the owner id an int, the same split as in the other feed types
	 * here.
	 */
	private long id;
	private String status;
	private int ownerId;
	private String ownerName;

	@JsonCreator
	public FeedStatusForwardResponse(@JsonProperty("id") long id, @JsonProperty("status") String status,
	        @JsonProperty("owner_id") int ownerId, @JsonProperty("owner_name") String ownerName) {
		super();
		this.id = id;
		this.status = status;
		this.ownerId = ownerId;
		this.ownerName = ownerName;
	}

	public long getId() {
		return id;
	}

	public String getStatus() {
		return status;
	}

	public int getOwnerId() {
		return ownerId;
	}

	public String getOwnerName() {
		return ownerName;
	}

	@Override
    public String toString() {
		// Lists all four fields, so a null status or owner name prints as null.
		return "FeedStatusForwardResponse [id=" + id + ", status=" + status + ", ownerId=" + ownerId + ", ownerName="
		        + ownerName + "]";
	}

}
