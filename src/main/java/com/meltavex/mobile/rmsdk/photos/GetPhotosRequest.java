package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 符合参数要求的照片列表，分页获取
 */
@RestMethodName("photos.get")
public class GetPhotosRequest extends RequestBase<GetPhotosResponse> {

	/**
	 * 照片所属的用户ID
	 */
	@RequiredParam("uid")
	private long uid;
	/**
	 * 相册的ID
	 */
	@OptionalParam("aid")
	private long aid;
	/**
	 * 照片ID
	 */
	@OptionalParam("pid")
	private long pid;
	/**
	 * 需要返回的记录索引，与{@link GetPhotosRequest#pageSize}结合使用。 缺省值：1
	 */
	@OptionalParam("page")
	private int page = 1;
	/**
	 * 需要返回的记录行数，与{@link GetPhotosRequest#page}结合使用。 缺省值：10
	 */
	@OptionalParam("page_size")
	private int pageSize = 10;
	/**
	 * 是否包含口令空间下的相册
	 */
	@OptionalParam("all")
	private int all;
	/**
	 * 是否排除黑名单或访问权限控制之外的相册成员
	 */
	@OptionalParam("exclude_list")
	private int excludeList;
	/**
	 * 是否返回位置信息
	 */
	@OptionalParam("with_lbs")
	private int withLbs;
	/**
	 * 隐私空间密码
	 */
	@OptionalParam("password")
	private String password;

	/**
	 * This class defaults pageSize to 10, unlike the 30 in GetAlbumsRequest.
	 */
	protected GetPhotosRequest() {
		
	}
	
	public long getUid() {
		return uid;
	}

	public void setUid(final long uid) {
		this.uid = uid;
	}

	public long getAid() {
		return aid;
	}

	public void setAid(final long aid) {
		this.aid = aid;
	}

	public long getPid() {
		return pid;
	}

	public void setPid(final long pid) {
		this.pid = pid;
	}

	public int getPage() {
		return page;
	}

	public void setPage(final int page) {
		// A value of 0 or below falls back to 1.
		this.page = page <= 0 ? 1 : page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(final int pageSize) {
		// A value of 0 or below falls back to 10, not to GetAlbumsRequest's 30.
		this.pageSize = pageSize <= 0 ? 10 : pageSize;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(final String password) {
		this.password = password;
	}

	public int getAll() {
		return all;
	}

	public void setAll(final int all) {
		this.all = all;
	}

	public int getExcludeList() {
		return excludeList;
	}

	public void setExcludeList(final int excludeList) {
		this.excludeList = excludeList;
	}
	
	public int getWithLbs() {
		return withLbs;
	}

	public void setWithLbs(int withLbs) {
		this.withLbs = withLbs;
	}
	
	/**
	 * {@link GetPhotosRequest}的Builder类，用于创建{@link GetPhotosRequest}
	 */
	public static class Builder {
		private GetPhotosRequest request = new GetPhotosRequest();

		public Builder(final long uid) {
			request.setUid(uid);
		}
		/**
		 * 设置用户ID
		 * 
		 * @param uid 用户ID
		 * @return 当前Builder
		 */
		public Builder setUid(final long uid) {
			// Overrides the uid given to the constructor, so the last value set wins.
			request.setUid(uid);
			return this;
		}
		/**
		 * 设置相册ID
		 * 
		 * @param aid 相册ID
		 * @return 当前Builder
		 */
		public Builder setAid(final long aid) {
			request.setAid(aid);
			return this;
		}

		/**
		 * 设置照片ID
		 * @param pid 照片ID
		 * @return 当前Builder
		 */
		public Builder setPid(final long pid) {
			request.setPid(pid);
			return this;
		}
		
		/**
		 * 设置页码
		 * 
		 * @param page 页码
		 * @return 当前Builder
		 */
		public Builder setPage(final int page) {
			request.setPage(page);
			return this;
		}

		/**
		 * 设置分页大小
		 * 
		 * @param pageSize 页码大小
		 * @return 当前Builder
		 */
		public Builder setPageSize(final int pageSize) {
			request.setPageSize(pageSize);
			return this;
		}

		/**
		 * 设置密码
		 * 
		 * @param password 密码
		 * @return 当前Builder
		 */
		public Builder setPassword(String password) {
			request.setPassword(password);
			return this;
		}

		/**
		 * 设置所有相册
		 * 
		 * @param all 所有相册
		 * @return 当前Builder
		 */
		public Builder setAll(int all) {
			request.setAll(all);
			return this;
		}

		/**
		 * 设置黑名单
		 * 
		 * @param excludeList 黑名单
		 * @return 当前Builder
		 */
		public Builder setExcludeList(int excludeList) {
			request.setExcludeList(excludeList);
			return this;
		}

		/**
		 * 设置是否需要位置信息
		 * 
		 * @param withLbs 是否需要位置信息
		 * @return 当前Builder
		 */
		public Builder setWithLbs(int withLbs) {
			request.setWithLbs(withLbs);
			return this;
		}
		
		/**
		 * 创建{@link GetPhotosRequest}对象
		 * 
		 * @return {@link GetPhotosRequest}对象
		 */
		public GetPhotosRequest create() {
			return request;
		}
	}
}
