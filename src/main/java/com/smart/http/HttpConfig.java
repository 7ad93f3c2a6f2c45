/*
 * Holds the settings of one request, which HttpExecutor reads directly through the package-private
 * fields: URL, threading, HTTP method, reply form and form parameters. The constructor fixes the
 * first four, and setParams supplies the parameters a POST sends.
 */
package com.smart.http;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * One request for HttpExecutor: the URL, whether it runs on a background thread, the HTTP method,
 * how the reply is handed back and the form parameters.
 */
public class HttpConfig {

	/** ASYNC runs the request on a new thread; SYNC runs it on the calling thread. */
	public enum NetMethod {
		/**
		 * HttpExecutor only compares against ASYNC, so SYNC and a null value both run on the
		 * caller's thread.
		 */
		ASYNC, SYNC
	}

	public enum HttpMethod {
		/**
		 * Only POST is tested for; GET or null leaves the connection on its default method and
		 * sends no parameters.
		 */
		GET, POST
	}

	/** RP_STRING hands the body back as a UTF-8 string. */
	public enum ResponseMethod {
		RP_STRING
	}

	/** PLAIN sends the parameters as an application/x-www-form-urlencoded body. */
	public enum ParamMethod {
		PLAIN
	}

	String url;
	NetMethod netMethod;
	HttpMethod httpMethod;
	ResponseMethod responseMethod;
	ParamMethod paramMethod = ParamMethod.PLAIN;
	/**
	 * Stays null until setParams is called; a null list under POST sends an empty body.
	 */
	List<NameValuePair> params;

	public HttpConfig(String url, NetMethod netMethod, HttpMethod httpMethod,
			ResponseMethod responseMethod) {
		this.url = url;
		this.netMethod = netMethod;
		this.httpMethod = httpMethod;
		this.responseMethod = responseMethod;
	}

	/**
	 * Sets the POST parameters; a null list sends no body. The PLAIN encoding takes nothing from
	 * extra (callers pass null).
	 */
	public void setParams(ParamMethod paramMethod, List<NameValuePair> params,
			Object extra) {
		this.paramMethod = paramMethod;
		this.params = params;
	}
}
