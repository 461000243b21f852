/*
 * Builds a multipart/form-data request body from a RequestEntity: one text part for each String
 * value in its basic parameters, then one part per file item holding a file's bytes or an
 * in-memory array, then the closing boundary. The constructor fixes one boundary for the object's
 * life and puts it in the content type, and every part writer uses that same boundary.
 * getContentLength rebuilds the parts to count their bytes, and writeTo rebuilds them again to
 * send them. The two agree only while the entity's parameters, items and files stay unchanged
 * between the calls.
 */
package com.meltavex.mobile.rmsdk.oauthimpl.beanrequest;

import android.os.Bundle;

import com.meltavex.mobile.rmsdk.core.base.RequestEntity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data格式的请求内容：每个基本参数一个文本部分，每个文件一个文件部分
 */
public class MultipartHttpEntity extends AbstractHttpEntity {

	private static final String CRLF = "\r\n";

	private final RequestEntity mRequestEntity;

	private final String mBoundary;

	public MultipartHttpEntity(RequestEntity requestEntity) {
		mRequestEntity = requestEntity;
		// Hex of the current time plus hex of a random long makes it unlikely that the boundary
		// text appears inside any part's content; if it did, the receiver would split the body
		// there.
		mBoundary = "----RMSDKBoundary" + Long.toHexString(System.currentTimeMillis())
				+ Long.toHexString((long) (Math.random() * Long.MAX_VALUE));
		setContentType("multipart/form-data; boundary=" + mBoundary);
	}

	private byte[] getBytes(String s) {
		try {
			// UTF-8 is a charset every Java platform must support, so the wrapping
			// RuntimeException is not expected in practice.
			return s.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	/** 基本参数部分 */
	private byte[] paramsPart() {
		StringBuilder sb = new StringBuilder();
		Bundle params = mRequestEntity.getBasicParams();
		if (params != null) {
			for (String key : params.keySet()) {
				String value = params.getString(key);
				// Only String values get a part; getString yields null for an absent key or a
				// non-String value, and that key is skipped.
				if (value == null) {
					continue;
				}
				sb.append("--").append(mBoundary).append(CRLF);
				sb.append("Content-Disposition: form-data; name=\"").append(key).append("\"")
						.append(CRLF);
				sb.append("Content-Type: text/plain; charset=UTF-8").append(CRLF).append(CRLF);
				sb.append(value).append(CRLF);
			}
		}
		return getBytes(sb.toString());
	}

	/** 文件部分的头 */
	private byte[] fileHeader(RequestEntity.MultipartFileItem item) {
		String fileName = item.getFileName();
		// An explicit file name wins, then the file's own name; an item with only data and no name
		// keeps null here.
		if (fileName == null && item.getFile() != null) {
			fileName = item.getFile().getName();
		}
		if (fileName != null) {
			// Keeps only the text after the last slash, so a/b/c.jpg becomes c.jpg; with no slash,
			// lastIndexOf is -1 and the whole name stays.
			fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
		}
		String contentType = item.getContentType() != null ? item.getContentType()
				: "application/octet-stream";
		StringBuilder sb = new StringBuilder();
		sb.append("--").append(mBoundary).append(CRLF);
		sb.append("Content-Disposition: form-data; name=\"").append(item.getPartName())
				.append("\"; filename=\"").append(fileName).append("\"").append(CRLF);
		sb.append("Content-Type: ").append(contentType).append(CRLF).append(CRLF);
		return getBytes(sb.toString());
	}

	private long fileLength(RequestEntity.MultipartFileItem item) {
		if (item.getFile() != null) {
			return item.getFile().length();
		}
		// A file is preferred over data here just as in writeTo, so the counted and written sizes
		// come from the same source; an item with neither counts 0.
		return item.getData() != null ? item.getData().length : 0;
	}

	private byte[] endPart() {
		return getBytes("--" + mBoundary + "--" + CRLF);
	}

	@Override
	public boolean isRepeatable() {
		// Repeatable because writeTo rebuilds every part from the request entity and reopens each
		// file on each call.
		return true;
	}

	@Override
	public long getContentLength() {
		long length = paramsPart().length;
		List<RequestEntity.MultipartFileItem> items = mRequestEntity.getFileItems();
		for (RequestEntity.MultipartFileItem item : items) {
			// Per item this adds the header bytes, the content bytes and the 2-byte CRLF written
			// after the content; for example, a 1000-byte file with a 120-byte header adds 1122.
			length += fileHeader(item).length + fileLength(item) + CRLF.length();
		}
		return length + endPart().length;
	}

	@Override
	public InputStream getContent() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writeTo(out);
		// Holds the whole body in memory at once, file contents included.
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		out.write(paramsPart());
		List<RequestEntity.MultipartFileItem> items = mRequestEntity.getFileItems();
		for (RequestEntity.MultipartFileItem item : items) {
			out.write(fileHeader(item));
			File file = item.getFile();
			if (file != null) {
				InputStream in = new FileInputStream(file);
				try {
					byte[] buffer = new byte[4096];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
					}
				} finally {
					in.close();
				}
			} else if (item.getData() != null) {
				out.write(item.getData());
			}
			// Ends each file part's content so that the next boundary line starts on a line of its
			// own.
			out.write(getBytes(CRLF));
		}
		out.write(endPart());
		out.flush();
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
