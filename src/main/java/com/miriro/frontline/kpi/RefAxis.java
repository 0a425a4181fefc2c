/*
 * An axis of type REF whose field is its own user code, with no time granularity, delay unit or
 * target object.
 */
package com.miriro.frontline.kpi;

import com.miriro.frontline.DataDictionary;
import com.miriro.frontline.FlContext;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/** Represents an axis that is based on a Ref field in the Frontline dictionary.
 */
public class RefAxis extends AbstractCalcAxis
{
	private Object nullValue;

	private static final Log logger = LogFactory.getLog(RefAxis.class);

	public RefAxis(String userCode, String[] LocalizedNames)
	{
		super(userCode, LocalizedNames, userCode, AxisType.REF);
	}

	public TimeGranularity getTimeGranularity()
	{
		return null;
	}

	public DelayUnit getDelayUnit()
	{
		return null;
	}

	@Override
	public String getTargetObject()
	{
		return null;
	}

	/**
	 * Finds the first code of the first entry of the Rnr reference list and caches it. If the
	 * lookup throws, the error is logged and null is returned, and the next call tries again
	 * because the cache is still null.
	 */
	@Override
	public Object getNullValuePlaceholder(FlContext ctx)
	{
		if (nullValue == null)
		{
			DataDictionary dict = ctx.getDataDictionary();
			try
			{
				Vector allValues = dict.getRefCodeList("Rnr", null);
				Vector<String> keyCode = (Vector<String>) allValues.get(0);
				nullValue = keyCode.get(0);
			}
			catch (Throwable e)
			{
				logger.error("Failed to find a replacement for RefAxis(" + this.getUserCode() + ")");
			}
		}
		return nullValue;
	}
}
