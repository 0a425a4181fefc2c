package com.miriro.frontline.controller;

import com.miriro.frontline.FailureReport;
import com.miriro.frontline.JspAccessDeniedException;
import com.miriro.frontline.Utils;
import com.miriro.frontline.navigation.FlRequest;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class JSPSecurityFilter implements Filter {

	private static final Log logger = LogFactory
			.getLog(JSPSecurityFilter.class);
	private Map<String, AuthorizationDescriber> authorizations;

	/**
	 * Each constant's toString gives its page path. The path is compared with the request URI
	 * after the context path has been stripped.
	 */
	private enum loginURLs {
		LOGIN,
		CHANGEPWD,
		FORGETPWD;

		/**
		 * overload toString method
		 */
		public String toString() {
			String rtnStr = "";

			if (this.name().equals("LOGIN"))
				rtnStr = "/login.jsp";

			if (this.name().equals("CHANGEPWD"))
				rtnStr = "/changePwd.jsp";

			if (this.name().equals("FORGETPWD"))
				rtnStr = "/forgetPwd.jsp";

			return rtnStr;
		}
	}

	// --------------------------------------------------------------------------------------
	// METHODS
	// --------------------------------------------------------------------------------------

	/*
	 * Sets the filter context to null.
	 * 
	 * @see javax.servlet.Filter#destroy()
	 */
	public void destroy() {
		this.filterConfig = null;
	}

	/*
	 * Main filtering method
	 * 
	 * @see javax.servlet.Filter#doFilter(javax.servlet.ServletRequest,
	 * javax.servlet.ServletResponse, javax.servlet.FilterChain)
	 */
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		HttpServletRequest httpServletRequest = (HttpServletRequest) request;
		FlRequest flRequest = new FlRequest(httpServletRequest);

		// A request carrying the attribute "donothing" set to TRUE skips every check below and
		// goes straight down the chain.
		if (!Boolean.TRUE.equals(flRequest.getAttribute("donothing"))) {
			HttpSession session = flRequest.getSession();

			HttpServletResponse httpServletResponse = (HttpServletResponse) response;

			// test if the user is logged in
			String actID = (String) session.getAttribute("actorID");
			// A user counts as logged in only when the session holds an "actorID" attribute.
			boolean actorIsLoggedIn = (actID != null);

			// test if the actual request is an exception jsp page or an
			// authorized jsp page
			String reqURI = httpServletRequest.getRequestURI();
			String contextPath = httpServletRequest.getContextPath();
			// StringUtils.remove drops every occurrence of the context path, not only the leading
			// one. For example, "/app/x.jsp" with context "/app" becomes "/x.jsp".
			reqURI = StringUtils.remove(reqURI, contextPath);
			ServletContext context = filterConfig.getServletContext();

			Boolean isJSPUrlAuthorize = reqURI != null ? isJSPUrlAuthorize(reqURI)
					: Boolean.FALSE;
			Boolean isLogin = reqURI.equals(loginURLs.LOGIN.toString())
					|| reqURI.equals(loginURLs.CHANGEPWD.toString())
					|| reqURI.equals(loginURLs.FORGETPWD.toString());

			// default entry point if url was "/" : go to home page, else login
			String redirURL = "/".equals(reqURI) ? "/home.fl"
					: loginURLs.LOGIN.toString();

			if (actorIsLoggedIn && !isLogin) {
				// This URI reloads the authorization files and then forwards to the mapping reload
				// action. The return stops the request from also passing down the chain.
				if (reqURI.equals("/reload_mapping.jsp")) {
					init(this.filterConfig);
					context.getRequestDispatcher("/reload_mapping.fl").forward(
							httpServletRequest, httpServletResponse);
					return;
				}

				if (isJSPUrlAuthorize) {
					chain.doFilter(request, response);
				} else if (!isJSPUrlAuthorize) {
					// throw the access denied exception and display it
					// right away
					// -----------------------------------------
					try {
						// The exception is thrown and caught at once so that the FailureReport
						// holds a real exception with a stack trace.
						throw new JspAccessDeniedException("Access denied to jsp "+ reqURI);
					} catch (JspAccessDeniedException jade) {
						FailureReport failureReport = new FailureReport(
								1,
								"JSP", null);
						failureReport.setMessage(reqURI);

						failureReport.setException(jade);
						request.setAttribute("failureReport", failureReport);
						String objectTitle = Utils.getMessage(session, "L809A", "Op\u00e9ration non autoris\u00e9e");
						request.setAttribute("objectTitle", objectTitle);
						redirURL = "/errors/jspAccessDeniedException.jsp";
						context.getRequestDispatcher(redirURL).forward(
								httpServletRequest, httpServletResponse);

					}
				}
			} else if (!actorIsLoggedIn && !isLogin) {
				// Anonymous users are redirected, and the context path is put back in front of the
				// target.
				httpServletResponse.sendRedirect(contextPath + redirURL);
			} else if (isLogin) {
				// The login, change-password and forgot-password pages always pass, whether or not
				// the user is logged in.
				chain.doFilter(request, httpServletResponse);
			}
		} else {
			chain.doFilter(request, response);
		}
	}

	/**
	 * Classpath location of the authorizations xml file
	 */
	private String xmlPath;

	/**
	 * Pointer on filter configuration
	 */
	private FilterConfig filterConfig;

	/*
	 * Initializes filter: gets the authorizations xml path from the
	 * "authorizations" init parameter and loads every matching file.
	 * 
	 * @see javax.servlet.Filter#init(javax.servlet.FilterConfig)
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;

		// recover XMLTag
		xmlPath = filterConfig.getInitParameter("authorizations");
		authorizations = new Hashtable<String, AuthorizationDescriber>();

		// Now load files from paths
		ServletContext servletContext = filterConfig.getServletContext();
		Enumeration<URL> enumeration;

		try {
			// getResources returns every classpath resource with this name. Only URLs that
			// Utils.isUrlAFile accepts are parsed. A parse or read failure in one file is logged
			// and the loop continues with the next.
			enumeration = this.getClass().getClassLoader()
					.getResources(xmlPath);
			while (enumeration.hasMoreElements()) {
				URL url = enumeration.nextElement();
				if (Utils.isUrlAFile(url)) {
					// Open the file
					File authorizationsXmlFile = Configurator.toFile(url);

					// create parser and initialize variables
					try {
						DocumentBuilderFactory factory = DocumentBuilderFactory
								.newInstance();
						// Turning off external entities means the parser does not resolve entities
						// that point outside the file.
						factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
						factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						Document doc = factory.newDocumentBuilder().parse(
								authorizationsXmlFile);

						// Load authorized jsp
						initializeAuthorizations(doc);
					} catch (SAXException sxe) {
						// Error generated during parsing)

						if (logger.isErrorEnabled()) {
							logger.error("error while parsing file " + xmlPath
									, sxe);
						}
					} catch (IOException ioe) {
						// IO Error
						if (logger.isErrorEnabled()) {
							logger
									.error(
											"error while reading file " + xmlPath,
											ioe);
						}
					} catch (ParserConfigurationException pce) {
						// Parser with specified options can't be built
						if (logger.isErrorEnabled()) {
							logger.error("error parsing file " + xmlPath, pce);
						}
					} catch (FactoryConfigurationError fce) {
						// configuration problem concerning with DocumentBuilder
						if (logger.isErrorEnabled()) {
							logger
									.error(
											"error while configuring DocumentBuilder for file "
													+ xmlPath, fce);
						}
					}
				}

			}
		} catch (IOException e1) {
			if (logger.isErrorEnabled()) {
				logger.error("error while accessing file " + xmlPath, e1);

			}
		}
	}

	/**
	 * Create a Map from the "authorization" elements of the authorizations
	 * xml file, keyed by jsp url.
	 */
	private void initializeAuthorizations(Document doc) {
		// create the nodeList
		NodeList authorizationsList = doc
				.getElementsByTagName("authorization");

		// Entries are added to the map prepared by init, so every loaded file contributes.
		if (authorizations == null) {
			authorizations = new Hashtable<String, AuthorizationDescriber>();
		}
		for (int i = 0; i < authorizationsList.getLength(); i++) {
			Node currNode = authorizationsList.item(i);
			AuthorizationDescriber authorizationDescriber = getAuthorizationDescriberFromNode(currNode);
			String jspUrl = authorizationDescriber.getUrl();
			// A later element with the same url replaces the earlier one.
			authorizations.put(jspUrl, authorizationDescriber);
			if (authorizations != null) {
				if (logger.isInfoEnabled()) {
					logger
							.info(
									"Overloading authorization for jsp : "
											+ jspUrl);
				}
			}
		}
	}

	/**
	 * Returns an authorizationDescriber to describe the node.
	 * 
	 * @param node
	 * @return
	 */
	private AuthorizationDescriber getAuthorizationDescriberFromNode(Node node) {

		AuthorizationDescriber authorizationDescriber = new AuthorizationDescriber();

		NamedNodeMap attributes = node.getAttributes();
		Node jspurlAttr = attributes
				.getNamedItem(AuthorizationDescriber.Attributes.URL.toString());
		// The url attribute is required. An element without it makes getNodeValue throw
		// NullPointerException.
		String jspUrl = jspurlAttr.getNodeValue();


		Node authorizeAttr = attributes
				.getNamedItem(AuthorizationDescriber.Attributes.AUTHORIZE.toString());

		// Without an authorize attribute, the describer keeps its default. Boolean.valueOf gives
		// TRUE only for "true" in any case, so any other text denies access.
		if (authorizeAttr != null) {
			Boolean isAuthorize = Boolean.valueOf(authorizeAttr.getNodeValue());
			authorizationDescriber.setAuthorize(isAuthorize);
		}

		authorizationDescriber.setUrl(jspUrl);
		return authorizationDescriber;
	}

	/**
	 * Tests if the JSP url passed in parameter is authorized.
	 * 
	 * @param url
	 *            : url of the jsp we will test if it could be accessed
	 * @return
	 *         <ul>
	 *         <li>{@code Boolean.TRUE} : JSP ends with "_js.jsp" or
	 *         "_css.jsp", or has an authorization in the authorizations file
	 *         which {@code authorize} attribute is {@code TRUE}</li>
	 *         <li>{@code Boolean.FALSE} : JSP does not have an authorization
	 *         which {@code authorize} attribute is {@code TRUE} or does not
	 *         have an authorize attribute</li>
	 *         </ul>
	 */
	public Boolean isJSPUrlAuthorize(String url) {

		Boolean isJSPUrlAuthorize = Boolean.FALSE;
		// Script and style JSPs pass on their suffix alone, without a lookup in the map.
		if (url.endsWith("_js.jsp") || url.endsWith("_css.jsp")) {
			isJSPUrlAuthorize = Boolean.TRUE;
		} else {
			AuthorizationDescriber authorizationDescriber = new AuthorizationDescriber();
			if (authorizations.containsKey(url)) {

				authorizationDescriber = authorizations.get(url);
				isJSPUrlAuthorize = authorizationDescriber.isAuthorize();
			}
		}
		// Unboxing here means a null authorize value throws NullPointerException.
		if (!isJSPUrlAuthorize) {
			logger.warn("Deny direct access to [" + url
					+ "] - check authorized_jsp.xml");
		}
		return isJSPUrlAuthorize;
	}

}
