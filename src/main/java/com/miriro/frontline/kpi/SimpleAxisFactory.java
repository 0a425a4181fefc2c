/*
 * Converts an axis to a single §-separated text code and back, keeping its type, user code,
 * display name in one language and field, plus a fifth part for TIME, DELAY and FOB axes.
 */
package com.miriro.frontline.kpi;

public class SimpleAxisFactory
{
	private static final String SEP = "\u00a7";

	String toCode(ICalcAxis a, String lang)
	{
		final StringBuilder b = new StringBuilder();
		b.append(a.getType().toString());
		b.append(SEP);
		b.append(a.getUserCode());
		b.append(SEP);
		b.append(a.getDisplayName(lang));
		b.append(SEP);
		// A null field is written as an empty part; split drops trailing empty strings, so
		// fromCode reads it back as null when it is the last part.
		b.append(a.getField() != null ? a.getField() : "");
		if (a.getType() == AxisType.TIME)
		{
			b.append(SEP);
			b.append(a.getTimeGranularity());
		}
		if (a.getType() == AxisType.DELAY)
		{
			b.append(SEP);
			b.append(a.getDelayUnit());
		}
		if (a.getType() == AxisType.FOB)
		{
			b.append(SEP);
			b.append(a.getTargetObject());
		}
		return b.toString();
	}

	ICalcAxis fromCode(String code, final String lang)
	{
		if (code == null || code.length() == 0) return null;
		// Parts follow toCode's order: "FOB§a§Name§a§Obj" yields type FOB, user code a, field a
		// and target Obj, with the name paired with lang as the only localized name.
		final String[] splitted = code.split(SEP);
		final AxisType type = AxisType.valueOf(splitted[0]);
		final String syntaxNode = splitted[1];
		final String[] LocalizedNames = { lang, splitted[2] };
		final String fld;
		if (splitted.length < 4)
		{
			fld = null;
		}
		else
		{
			fld = splitted[3];
		}
		final String f2 = fld;
		final TimeGranularity tg;
		if (type == AxisType.TIME) tg = TimeGranularity.valueOf(splitted[4]);
		else tg = null;
		final TimeGranularity tgf = tg;
		final DelayUnit du;
		if (type == AxisType.DELAY) du = DelayUnit.valueOf(splitted[4]);
		else du = null;
		final DelayUnit duf = du;
		final String fob;
		if (type == AxisType.FOB) fob = splitted[4];
		else fob = null;
		final String fobf = fob;
		final ICalcAxis ret;
		// REF codes become a RefAxis, whose field is its user code, so the stored field is not
		// used.
		if (type != AxisType.REF)
		{
			ret = new AbstractCalcAxis(syntaxNode, LocalizedNames, f2, type)
			{
				public TimeGranularity getTimeGranularity()
				{
					return tgf;
				}

				@Override
				public DelayUnit getDelayUnit()
				{
					return duf;
				}

				@Override
				public String getTargetObject()
				{
					return fobf;
				}
			};
		}
		else
		{
			ret = new RefAxis(syntaxNode, LocalizedNames);
		}
		return ret;
	}
}
