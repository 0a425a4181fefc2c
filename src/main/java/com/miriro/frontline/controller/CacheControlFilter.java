/*
 * Servlet filter that puts a Cache-Control max-age header on every response and then passes the
 * request down the chain. The age is read from the context parameter CacheMaxAge through an
 * FlRequest wrapped around the request. The header is set before filterChain.doFilter runs, so it
 * is in place before any downstream code can write the body and commit the response.
 */
package com.miriro.frontline.controller;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FrontlineException;
import com.miriro.frontline.navigation.FlRequest;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CacheControlFilter implements Filter {

    private static final Log logger = LogFactory.getLog(CacheControlFilter.class);

    public void init(FilterConfig filterConfig) throws ServletException {
        logger.debug("CacheControlFilter.init()");
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain filterChain)
            throws IOException, ServletException {
        FlRequest flRequest = new FlRequest((HttpServletRequest) request);
        FlContext flContext = flRequest.getContext();
        String cacheAge = null;
        try {
            // A FrontlineException while reading the parameter is swallowed, leaving cacheAge null
            // so the default below applies.
            cacheAge = flContext.getContextParameter("CacheMaxAge");
        } catch (FrontlineException fle) {
        }
        // A missing or empty value falls back to 86400 seconds, which is one day, giving
        // "max-age=86400". Any other non-empty string is copied into the header without checks.
        if (cacheAge == null || "".equals(cacheAge)) {
            cacheAge = "86400";
        }
        ((HttpServletResponse) response).setHeader("Cache-Control", "max-age=" + cacheAge);
        filterChain.doFilter(request, response);
    }

    public void destroy() {
        logger.debug("CacheControlFilter.destroy()");
    }
}
