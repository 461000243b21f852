/*
 * Describes a friends.search call: a required search name plus optional paging and four 0/1
 * include-flags, each tagged with its parameter name. The defaults are page 1, pageSize 30 and all
 * flags 0. Callers get an instance only through Builder, which clamps the paging values; the
 * public setters on the request store values unchecked.
 */
package com.meltavex.mobile.rmsdk.friends;

import com.meltavex.mobile.rmsdk.core.annotations.OptionalParam;
import com.meltavex.mobile.rmsdk.core.annotations.RequiredParam;
import com.meltavex.mobile.rmsdk.core.annotations.RestMethodName;
import com.meltavex.mobile.rmsdk.core.base.RequestBase;

/**
 * 
 * SearchRequest <br>
 * 在人人网通过用户名来搜索用户，该API支持分页和相关过滤。
 */
@RestMethodName("friends.search")
public class SearchRequest extends RequestBase<SearchResponse> {
	/**
	 * 查询关键字不能为空
	 */
	@RequiredParam("name")
	private String name;
	/**
	 * 要请求第几页内容(默认值为 1 )
	 */
	@OptionalParam("page")
	private int page = 1;
	/**
	 * 返回结果中每页包含的记录数(默认值为 30)
	 */
	@OptionalParam("pageSize")
	private int pageSize = 30;
	/**
	 * 是否将返回的内容包含调用者和搜索到的用户共同好友的数量(默认值为0，表示不包含)
	 */
	@OptionalParam("hasSharedFriendsCount")
	private int hasSharedFriendsCount = 0;
	/**
	 * 是否将返回的内容包含调用者与搜索到的用户的好友关系(默认值是 0，表示不包含)
	 */
	@OptionalParam("hasIsFriend")
	private int hasIsFriend = 0;
	/**
	 * 是否将返回的内容包含用户属性：网络(默认值为0，表示不包含)
	 */
	@OptionalParam("hasNetwork")
	private int hasNetwork = 0;
	/**
	 * 是否将返回的内容包含用户性别(默认值为0，表示不包含)
	 */
	@OptionalParam("hasGender")
	private int hasGender = 0;
	
	/**
	 * Private, so instances only come from Builder, which sets name directly.
	 */
	private SearchRequest(){}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPage() {
		return page;
	}

	/**
	 * No range check here, unlike Builder.setPage, so 0 or a negative value is stored as given.
	 */
	public void setPage(int page) {
		this.page = page;
	}

	public int getPageSize() {
		return pageSize;
	}

	/**
	 * Stored unchecked, whereas Builder.setPageSize would replace a value below 1 with 30.
	 */
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getHasSharedFriendsCount() {
		return hasSharedFriendsCount;
	}

	public void setHasSharedFriendsCount(int hasSharedFriendsCount) {
		this.hasSharedFriendsCount = hasSharedFriendsCount;
	}

	public int getHasIsFriend() {
		return hasIsFriend;
	}

	public void setHasIsFriend(int hasIsFriend) {
		this.hasIsFriend = hasIsFriend;
	}

	public int getHasNetwork() {
		return hasNetwork;
	}

	public void setHasNetwork(int hasNetwork) {
		this.hasNetwork = hasNetwork;
	}

	public int getHasGender() {
		return hasGender;
	}

	public void setHasGender(int hasGender) {
		this.hasGender = hasGender;
	}
	
	/**
	 * 构造 friends.search 请求
	 * 
	 */
	public static class Builder {
		private SearchRequest request = new SearchRequest();
		
		/**
		 * Stores name as given; a null or empty name is not rejected here, even though the field's
		 * comment says it must not be empty.
		 */
		public Builder(String name) {
			request.name = name;
		}
		
		public Builder setPage(int page) {
			// Any page below 1 falls back to the first page: setPage(0) and setPage(-3) both store
			// 1.
			if(page < 1) {
				page = 1;
			}
			request.page = page;
			return this;
		}
		
		public Builder setPageSize(int pageSize) {
			// A size below 1 falls back to the default of 30, not to 1: setPageSize(0) stores 30.
			if(pageSize < 1) {
				pageSize = 30;
			}
			request.pageSize = pageSize;
			return this;
		}
		
		/**
		 * The flags are passed through unchanged. Any int is accepted, although the field comments
		 * only describe 0 as "do not include".
		 */
		public Builder setHasSharedFriendsCount(int hasSharedFriendsCount) {
			request.hasSharedFriendsCount = hasSharedFriendsCount;
			return this;
		}
		
		public Builder setHasIsFriend(int hasIsFriend) {
			request.hasIsFriend = hasIsFriend;
			return this;
		}
		
		public Builder setHasNetwork(int hasNetwork) {
			request.hasNetwork = hasNetwork;
			return this;
		}
		
		public Builder setHasGender(int hasGender) {
			request.hasGender = hasGender;
			return this;
		}
		
		/**
		 * Returns the same request instance on every call, so later Builder calls still change it.
		 */
		public SearchRequest create() {
			return request;
		}
		
	}
}
