package com.meltavex.mobile.rmsdk.app;

import com.meltavex.mobile.rmsdk.core.annotations.NoSessionKey;
import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 接口：app.getAppList
 */
@NoSessionKey
@RestMethodName("app.getAppList")
public class GetAppListRequest extends RequestBase<GetAppListResponse> {
	// 由哪个系统提供的数据（默认为2）
	@OptionalParam("os")
	private int os = 2;

	// 应用程序小组编号（默认为2）
	@OptionalParam("group_id")
	private int groupId = 2;

	// 查询类型，与type_item_id参数对应（默认为3）
	@OptionalParam("type_id")
	private int typeId = 3;

	// 查询类型项目ID（默认为2）
	@OptionalParam("type_item_id")
	private int typeItemId = 2;

	/**
	 * @return the os
	 */
	public int getOs() {
		return this.os;
	}

	/**
	 * @param os
	 *            the os to set
	 */
	public void setOs(int os) {
		this.os = os;
	}

	/**
	 * @return the groupId
	 */
	public int getGroupId() {
		return this.groupId;
	}

	/**
	 * @param groupId
	 *            the groupId to set
	 */
	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	/**
	 * @return the typeId
	 */
	public int getTypeId() {
		return this.typeId;
	}

	/**
	 * @param typeId
	 *            the typeId to set
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	/**
	 * @return the typeItemId
	 */
	public int getTypeItemId() {
		return this.typeItemId;
	}

	/**
	 * @param typeItemId
	 *            the typeItemId to set
	 */
	public void setTypeItemId(int typeItemId) {
		this.typeItemId = typeItemId;
	}
	
	public static final class Builder {
		GetAppListRequest request = null;

		public Builder() {
			request = new GetAppListRequest();
		}

		/**
		 * 由哪个系统提供的数据（默认为2）
		 * 
		 * @param os
		 *            系统类型
		 */
		public Builder setOS(int os) {
			request.os = os;
			return this;
		}

		/**
		 * 应用程序小组编号（默认为2）
		 * 
		 * @param groupId
		 */
		public Builder setGroupId(int groupId) {
			request.groupId = groupId;
			return this;
		}

		/**
		 * 查询类型，与type_item_id参数对应（默认为3）
		 * 
		 * @param typeId
		 */
		public Builder setTypeId(int typeId) {
			request.typeId = typeId;
			return this;
		}

		/**
		 * 查询类型项目ID（默认为2）
		 * 
		 * @param typeItemId
		 */
		public Builder setTypeItemId(int typeItemId) {
			request.typeItemId = typeItemId;
			return this;
		}

		/**
		 * Returns the builder's single instance; further Builder calls still mutate it.
		 */
		public GetAppListRequest create() {
			return request;
		}
	}
}
