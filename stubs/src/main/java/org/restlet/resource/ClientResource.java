// Stand-in for org.restlet.resource.ClientResource (Restlet, not served by Maven Central): the client
// side of one HTTP resource. Each call is a real HTTP request made with java.net.HttpURLConnection;
// an error status (HTTP 4xx/5xx, or no answer) throws ResourceException after the response is kept.
package org.restlet.resource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.restlet.Response;
import org.restlet.data.ChallengeScheme;
import org.restlet.data.CharacterSet;
import org.restlet.data.Form;
import org.restlet.data.MediaType;
import org.restlet.data.Status;
import org.restlet.representation.InputRepresentation;
import org.restlet.representation.Representation;
import org.restlet.representation.StringRepresentation;

public class ClientResource {

	private final String uri;
	private String authorization;
	private Response response;
	private HttpURLConnection connection;

	public ClientResource(String uri) {
		this.uri = uri;
	}

	/**
	 * Only HTTP Basic is known; a null login sends no credentials.
	 */
	public void setChallengeResponse(ChallengeScheme scheme, String login, String password) {
		if (login == null) {
			authorization = null;
		} else {
			String pair = login + ":" + (password == null ? "" : password);
			authorization = "Basic " + Base64.getEncoder().encodeToString(pair.getBytes(StandardCharsets.UTF_8));
		}
	}

	public Representation get() throws ResourceException {
		return handle("GET", null);
	}

	public Representation delete() throws ResourceException {
		return handle("DELETE", null);
	}

	/**
	 * The entity is a Representation, a Form (sent URL-encoded), any other object (sent as its
	 * text) or null (no body).
	 */
	public Representation post(Object entity) throws ResourceException {
		return handle("POST", toRepresentation(entity));
	}

	public Representation put(Object entity) throws ResourceException {
		return handle("PUT", toRepresentation(entity));
	}

	public Status getStatus() {
		return response == null ? null : response.getStatus();
	}

	public Response getResponse() {
		return response;
	}

	public void release() {
		if (response != null && response.getEntity() != null) {
			response.getEntity().release();
		}
		if (connection != null) {
			connection.disconnect();
			connection = null;
		}
	}

	private static Representation toRepresentation(Object entity) {
		if (entity == null || entity instanceof Representation) {
			return (Representation) entity;
		}
		if (entity instanceof Form) {
			Representation form = new StringRepresentation(((Form) entity).getQueryString(), MediaType.APPLICATION_WWW_FORM);
			form.setCharacterSet(CharacterSet.UTF_8);
			return form;
		}
		return new StringRepresentation(entity.toString());
	}

	private Representation handle(String method, Representation entity) throws ResourceException {
		release();
		Status status;
		byte[] body = new byte[0];
		String contentType = null;
		IOException failure = null;
		try {
			connection = (HttpURLConnection) new URL(uri).openConnection();
			connection.setRequestMethod(method);
			if (authorization != null) {
				connection.setRequestProperty("Authorization", authorization);
			}
			InputStream content = entity == null ? null : entity.getStream();
			if (content != null) {
				String type = entity.getMediaType() == null ? MediaType.APPLICATION_OCTET_STREAM.getName() : entity.getMediaType().getName();
				if (entity.getCharacterSet() != null) {
					type += "; charset=" + entity.getCharacterSet().getName();
				}
				connection.setRequestProperty("Content-Type", type);
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				copy(content, out);
				out.close();
			}
			int code = connection.getResponseCode();
			status = new Status(code, connection.getResponseMessage());
			contentType = connection.getContentType();
			InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				copy(in, out);
				body = out.toByteArray();
			}
		} catch (IOException e) {
			status = new Status(Status.CONNECTOR_ERROR_CONNECTION.getCode(), e.toString());
			failure = e;
		}
		response = new Response(status, toEntity(body, contentType));
		if (status.isError()) {
			throw new ResourceException(status, failure);
		}
		return response.getEntity();
	}

	/**
	 * "type/subtype; charset=X" is split into the media type and the character set.
	 */
	private static Representation toEntity(byte[] body, String contentType) {
		MediaType mediaType = null;
		CharacterSet characterSet = null;
		if (contentType != null) {
			String[] parts = contentType.split(";");
			mediaType = new MediaType(parts[0].trim());
			for (int i = 1; i < parts.length; i++) {
				String part = parts[i].trim();
				if (part.toLowerCase().startsWith("charset=")) {
					characterSet = new CharacterSet(part.substring("charset=".length()).replace("\"", ""));
				}
			}
		}
		Representation entity = new InputRepresentation(new ByteArrayInputStream(body), mediaType);
		entity.setCharacterSet(characterSet);
		return entity;
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) > 0) {
			out.write(buffer, 0, count);
		}
		in.close();
	}
}
