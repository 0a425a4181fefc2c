/*
 * Builds autodiscover service URLs from a mailbox address: scheme, an optional autodiscover
 * subdomain, the text after the mailbox's last '@', and a fixed service path. Each static helper
 * makes its own builder and sets both options, so the helpers share no state. A builder holds
 * mutable settings that its fluent setters change before build.
 */
package com.miriro.frontline.synchro.exchwebservice.autodiscover;

import org.apache.commons.lang.StringUtils;

public class AutodiscoveryUrlBuilder {
	private static final String AUTODISCOVER_SUBDOMAIN = "autodiscover";
	private static final String HTTP_SCHEME = "http://";
	private static final String HTTPS_SCHEME = "https://";
	private static final String AUTODISCOVER_URI = "/autodiscover/autodiscover.svc";

	/**
	 * With no setters called, a builder gives https with no subdomain.
	 */
	private boolean useSSL = true;
	private String subDomain = null;
	
	public static AutodiscoveryUrlBuilder newBuilder() {
		return new AutodiscoveryUrlBuilder();
	}
	
	public static String newUrlWithAutodiscoverySubDomain(String mailbox) {
		AutodiscoveryUrlBuilder builder = AutodiscoveryUrlBuilder.newBuilder();
		return builder.withoutSSL().withAutodiscoverSubDomain().build(mailbox);
	}

	public static String newSecuredUrlWithAutodiscoverySubDomain(String mailbox) {
		AutodiscoveryUrlBuilder builder = AutodiscoveryUrlBuilder.newBuilder();
		return builder.withSSL().withAutodiscoverSubDomain().build(mailbox);
	}
	
	public static String newSecuredUrlWithoutAutodiscoverySubDomain(String mailbox) {
		AutodiscoveryUrlBuilder builder = AutodiscoveryUrlBuilder.newBuilder();
		return builder.withSSL().withoutAutodiscoverSubDomain().build(mailbox);
	}
	
	private AutodiscoveryUrlBuilder() {}
	
	public AutodiscoveryUrlBuilder withSSL() {
		useSSL = true;
		return this;
	}

	public AutodiscoveryUrlBuilder withoutSSL() {
		useSSL = false;
		return this;
	}

	public AutodiscoveryUrlBuilder withAutodiscoverSubDomain() {
		subDomain = AUTODISCOVER_SUBDOMAIN;
		return this;
	}
	
	public AutodiscoveryUrlBuilder withoutAutodiscoverSubDomain() {
		subDomain = null;
		return this;
	}

	public String build(String mailbox) {
		String mailboxDomain = getDomainNameFromMailBox(mailbox);
		StringBuilder builder = new StringBuilder();
		appendScheme(builder);
		appendDomain(builder, mailboxDomain);
		appendURI(builder);
		return builder.toString();
	}

	private String getDomainNameFromMailBox(String mailbox) {
		// Uses the last '@', so an address with several keeps only the text after the final one.
		return StringUtils.substringAfterLast(mailbox, "@");
	}

	private void appendScheme(StringBuilder builder) {
		if (useSSL) {
			builder.append(HTTPS_SCHEME);
		} else {
			builder.append(HTTP_SCHEME);
		}
	}

	private void appendDomain(StringBuilder builder, String mailboxDomain) {
		if (subDomain != null) {
			builder.append(subDomain).append(".");
		}
		builder.append(mailboxDomain);
	}

	private void appendURI(StringBuilder builder) {
		builder.append(AUTODISCOVER_URI);
	}
}
