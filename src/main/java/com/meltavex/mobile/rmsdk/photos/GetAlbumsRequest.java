package com.meltavex.mobile.rmsdk.photos;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 符合参数要求的照片相册列表，分页获取
 */
@RestMethodName("photos.getAlbums")
public class GetAlbumsRequest extends RequestBase<GetAlbumsResponse> {

	/**
	 * 要获相册列表的用户ID
	 */
	@RequiredParam("uid")
	private long uid;
	/**
	 * 相册的ID
	 */
	@OptionalParam("aid")
	private long aid;
	/**
	 * 需要返回的记录索引，与{@link GetAlbumsRequest#pageSize}结合使用。 缺省值：1
	 */
	@OptionalParam("page")
	private int page = 1;
	/**
	 * 需要返回的记录行数，与{@link GetAlbumsRequest#page}结合使用。 缺省值：30
	 */
	@OptionalParam("page_size")
	private int pageSize = 30;
	/**
	 * 是否包含口令空间下的相册
	 */
	@OptionalParam("all_album")
	private int allAlbum;
	/**
	 * 是否排除黑名单或访问权限控制之外的相册成员
	 */
	@OptionalParam("exclude_list")
	private int excludeList;
	/**
	 * 隐私空间密码
	 */
	@OptionalParam("password")
	private String password;
	/**
	 * 致盲类型
	 */
	@OptionalParam("without_head")
	private int withoutHead;

	/**
	 * The defaults page=1 and pageSize=30 apply only until a setter is called.
	 */
	protected GetAlbumsRequest() {
		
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

	public int getPage() {
		return page;
	}

	public void setPage(final int page) {
		// A value of 0 or below falls back to 1. For example, -3 becomes 1.
		this.page = page <= 0 ? 1 : page;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(final int pageSize) {
		// A value of 0 or below falls back to 30, the same as the field's initial value.
		this.pageSize = pageSize <= 0 ? 30 : pageSize;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getExcludeList() {
		return excludeList;
	}

	public void setExcludeList(int excludeList) {
		this.excludeList = excludeList;
	}

	public int getAllAlbum() {
		return allAlbum;
	}

	public void setAllAlbum(int allAlbum) {
		this.allAlbum = allAlbum;
	}
	
	/**
	 * @return 致盲类型
	 */
	public int getWithoutHead() {
		return withoutHead;
	}

	/**
	 * @param withoutHead 致盲类型
	 */
	public void setWithoutHead(int withoutHead) {
		this.withoutHead = withoutHead;
	}

	/**
	 * {@link GetAlbumsRequest}的Builder类，用于创建{@link GetAlbumsRequest}
	 */
	public static class Builder {

		/**
		 * Only uid is required, so it is the only constructor argument. Any other field left unset
		 * keeps its default.
		 */
		private GetAlbumsRequest request = new GetAlbumsRequest();

		/**
		 * 构造函数
		 * @param uid 用户ID
		 */
		public Builder(final long uid) {
			request.setUid(uid);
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
		 * 设置所有相册
		 * 
		 * @param allAlbum 所有相册
		 * @return 当前Builder
		 */
		public Builder setAllAlbum(int allAlbum) {
			request.setAllAlbum(allAlbum);
			return this;
		}
		
		/**
		 * 设置致盲类型
		 * @param withoutHead 致盲类型
		 * @return 当前Builder
		 */
		public Builder setWithoutHead(int withoutHead){
			request.setWithoutHead(withoutHead);
			return this;
		}

		/**
		 * 创建{@link GetAlbumsRequest}对象
		 * 
		 * @return {@link GetAlbumsRequest}对象
		 */
		public GetAlbumsRequest create() {
			return request;
		}
	}
}
