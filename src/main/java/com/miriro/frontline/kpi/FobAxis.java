package com.miriro.frontline.kpi;

/** this class represents a Foreign Object axis.
 */
public class FobAxis extends AbstractCalcAxis
{
	/**
	 * SimpleAxisFactory stores this as the fifth code segment of FOB axes.
	 */
	private String targetObject;

	/**
	 * Full constructor.  The user code is also used as the field of this axis.
	 * 
	 * @param syntaxNode text representation of the axis, as would be used in an expression.
	 * @param LocalizedNames for languages known to the dictionary.
	 * @param targetObject the target object of this axis.
	 */
	public FobAxis(String syntaxNode, String[] LocalizedNames, String targetObject)
	{
		// The syntax node is passed as both the user code and the field.
		super(syntaxNode, LocalizedNames, syntaxNode, AxisType.FOB);
		this.targetObject = targetObject;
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
		return targetObject;
	}
}
