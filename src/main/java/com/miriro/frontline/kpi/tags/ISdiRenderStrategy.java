package com.miriro.frontline.kpi.tags;

import com.miriro.frontline.AccessDeniedException;
import com.miriro.frontline.FlContext;

import java.io.IOException;
import java.io.Writer;

/**
 * Helper interface. Encapsulates displaying algos which may be appli specific.
 * 
 */
public interface ISdiRenderStrategy {
	/**
	 * Renders a SDI to the given writer.
	 * 
	 * @param ctx
	 *            current context
	 * @param info
	 *            rendering information
	 * @param out
	 *            where the output is written
	 * @return the id of the rendered element, or <code>null</code> if nothing
	 *         was rendered.
	 * @throws AccessDeniedException
	 *             if access to the data is denied
	 */
	public String render(FlContext ctx, RenderInfos info, Writer out) throws IOException, AccessDeniedException;
}
