/*
 * Helpers for HTTP bodies and responses: parameter maps are URL-encoded into key=value pairs
 * joined by '&', as a string or as bytes, and response headers are scanned for a Content-Type
 * charset that can then decode response bytes. The one-argument overloads fix UTF-8. An
 * unsupported encoding name while encoding is rethrown as an unchecked RuntimeException, while
 * bytesToString passes it to the caller.
 */
package com.cytatro.common.net.util;

import com.cytatro.common.log.LogUtil;
import com.cytatro.common.net.HNetConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Map.Entry;

public class HUtils
{
	
	/**
	 * 将POST请求的参数map转换成represent的字符串
	 * 
	 * @param params	Map<String, String>
	 * @return	String
	 */
	public static String toQueryString(Map<String, String> params){
		String encodeType = "UTF-8" ;
		return toQueryString(params,encodeType);
	}

	/**
	 * 将POST请求的参数按照request体所用的charset encodeType 转换为字符串
	 * 
	 * @param params
	 * @param encodeType
	 * @return String
	 */
	public static String toQueryString(Map<String, String> params, String encodeType)
	{
		StringBuilder encodedParams = new StringBuilder();
		try
		{
			// index counts entries so the '&' is left off after the last one; an empty map yields
			// an empty string.
			int index = 0 ;
			for (final Entry<String, String> entry : params.entrySet())
			{
				encodedParams.append(URLEncoder.encode(entry.getKey(), encodeType));
				encodedParams.append('=');
				encodedParams.append(URLEncoder.encode(entry.getValue(), encodeType));
				// For a two-entry map {a=1, b=2} this gives a=1&b=2, in whatever order the map
				// iterates.
				if(index != params.size() - 1){
					encodedParams.append('&');
				}
				index++ ;
			}
			return encodedParams.toString();
		}
		catch (final UnsupportedEncodingException uee)
		{
			throw new RuntimeException("Encoding not supported: " + encodeType, uee);
		}
	}
	
	/**
	 * 将POST请求的参数按照request体所用的charset encodeType 转换为byte数组
	 * 
	 * @param params
	 * 			- POST请求的参数集合
	 * @param encodeType
	 * 			- 字符串编码 
	 * @return byte[]
	 */
	public static byte[] toQueryBytes(Map<String, String> params, String encodeType)
	{
		StringBuilder builder = new StringBuilder();
		try
		{
			for (Entry<String, String> entry : params.entrySet())
			{
				builder.append(URLEncoder.encode(entry.getKey(),encodeType));
				builder.append('=');
		    	builder.append(URLEncoder.encode(entry.getValue(),encodeType));
		    	// Unlike toQueryString, every pair is followed by '&', so {a=1} becomes the bytes
		    	// of "a=1&".
		    	builder.append('&');
			}
			// The same charset serves both for percent-encoding and for turning the text into
			// bytes.
			return builder.toString().getBytes(encodeType);
		}
		catch (final UnsupportedEncodingException uee)
		{
			throw new RuntimeException("Encoding not supported: " + encodeType, uee);
		}
	}
	
	/**
	 * 通过response中Header的Content-Type pragma获取charset相关信息
	 * 
	 * @param headers Map<String,String>
	 * @param defaultCharset	String
	 * @return String
	 */
	public static String getCharset(Map<String, String> headers,String defaultCharset){
		String charset = defaultCharset;
		
    	// The lookup uses the exact key "Content-Type", so a map keyed with other letter case
    	// finds nothing.
    	final String contentType = headers.get("Content-Type");
    	if (contentType != null) {
    		//retrieve charset from header
    	    final String[] params = contentType.split(";");
    	    // Starts at 1 to skip the media type; for "text/html; charset=utf-8" the second part
    	    // trims to charset=utf-8, and utf-8 is returned as written.
    	    for (int i = 1; i < params.length; i++) {
    	        final String[] pair = params[i].trim().split("=");
    	        if ((pair.length == 2) && pair[0].equals("charset")) {
    	            charset = pair[1];
    	            return charset;
    	        }
    	    }
    	}
    	// Reached when the header is absent or carries no charset parameter; the default is then
    	// returned.
    	LogUtil.error(HNetConfig.tag, "not set contentType,defaultCharset:"+defaultCharset);
    	
    	return charset;
	}
	
	/**
	 * HTTP的response header中将charset的解析方式
	 * 
	 * @param headers	Map<String, String>
	 * @return	String
	 */
	public static String getCharset(Map<String, String> headers){
		return getCharset(headers, "UTF-8");
	}
	
	public static String bytesToString(byte[] bytes,String charset)throws UnsupportedEncodingException{
		// A null array yields null, while an unknown charset name still throws.
		if(bytes == null){
			return null;
		}
		
		return new String(bytes,charset);
	}
	
}
