package com.miriro.frontline.kpi.tags;

/**
 * Determines the CSS class to use from a specification of the conditions to
 * use to know which class to apply.
 * <p>
 * At construction time, arguments should be given as
 * <ul>
 * <li><code>green</code> ({@link Hco#LESSTHAN} or {@link Hco#MORETHAN}), and
 * <code>greenValue</code></li>
 * <li><code>red</code> ({@link Hco#LESSTHAN} or {@link Hco#MORETHAN}), and
 * <code>redValue</code></li>
 * </ul>
 * </p>
 * <p>
 * Example: whatching a snapshot in %, we could have
 * <code>green=MORETHAN, greenValue=0.9</code> and
 * <code>red=LESSTHAN, redValue=0.6</code> to paint things green if they are
 * above 90% and red if they are below 60%.
 * </p>
 * <p>
 * Notes:
 * <ul>
 * <li>Beware of limit cases (!!!)</li>
 * <li>If more than one test match, the green one prevails.</li>
 * </ul>
 * </p>
 */
public class Highlighter {

	/**
	 * How the value is compared ?
	 */
	public static enum Hco {
		/**
		 * NONE disables a test.
		 */
		NONE, MORETHAN, LESSTHAN
	}

	private Hco green;

	private double greenValue;

	private Hco red;

	private double redValue;

	public Highlighter(Hco green, double greenValue, Hco red, double redValue) {
		this.green = green;
		this.greenValue = greenValue;
		this.red = red;
		this.redValue = redValue;
	}

	/**
	 * Returns the CSS class to use with the value. Either green (
	 * <code>greenValue</code>), red (<code>redValue</code>) or the empty
	 * string.
	 */
	public String getCssClass(double snaValue) {
		// Green is tested first, so it wins when both tests match. Comparisons are strict: a value
		// equal to a threshold does not match that test.
		if ((green == Hco.MORETHAN && snaValue > greenValue)
				|| (green == Hco.LESSTHAN && snaValue < greenValue)) {
			return "kpiGreen";
		}
		if ((red == Hco.MORETHAN && snaValue > redValue)
				|| (red == Hco.LESSTHAN && snaValue < redValue)) {
			return "kpiRed";
		}
		// Returned when neither test matches, including when both tests are NONE.
		return "";
	}
}
