package com.miriro.frontline.tasks;

import com.miriro.frontline.FlContext;
import com.miriro.frontline.FlTaskDefaultParameter;
import com.miriro.frontline.IsNotEnchainementException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base for single, non-sequence tasks. Parameters are declared in order with addParameter, and
 * values are matched to them by position.
 */
public abstract class FlTaskActionUnit  extends FlTaskAction {
	
	/**
     * LOGGER
     */
    private final static Log logger = LogFactory.getLog(FlTaskActionUnit.class);
	
	private List<FlTaskParameter> parameters ;
	private Map<String,String> valueParam ;
	
	public FlTaskActionUnit() {
		super();
		this.parameters = new ArrayList<FlTaskParameter>();
		this.valueParam = new HashMap<String, String>();
	}
	
	private final boolean isSequence = false;


	/**
	 * Retourne la liste des task de l'enchainement si 
	 * gere seulement en sequence
	 * @return
	 */
	public List<String> getActions() throws IsNotEnchainementException{
		throw new IsNotEnchainementException();
	}	
	
	/**
	 * Positionne la liste des tasks de l'enchainement si gere seulement en sequence
	 */
	public void setActions(List<String> actions) throws IsNotEnchainementException{
		// A null or empty list is accepted silently. Any non-empty list throws, since a unit task
		// has no chained actions.
		if(actions == null || actions.isEmpty()) return; // un peu beauf, mais au cas ou....
		throw new IsNotEnchainementException();
	}
	
	/**
	 * Permet de savoir si cette tache est un enchainement
	 * @return
	 */
	public boolean isSequence(){
		return isSequence;
	}
	
	/**
	 * Methode d'ajout des parametres
	 * @param name
	 * @param code
	 * @param description
	 */
	protected final void addParameter(String  name, String code, String description){
		this.parameters.add(new  FlTaskDefaultParameter(name, code, description));
	}
	
	/**
	 * Methode d'ajout des parametres
	 * @param name
	 * @param code
	 */
	protected final void addParameter(String name, String code){
		this.parameters.add(new  FlTaskDefaultParameter(name, code));
	}
	
	/**
	 * Methode pour ajout rapide
	 * @param param
	 */	
	protected final void addParameter(FlTaskParameter param){
		this.parameters.add(param);
	}
	

	/**
	 * Methode de validation des parametres
	 */
	public final boolean verifyParameters(String params, String separator)
			throws FlTaskNumberOfParametersException, FlTaskNotValidParametersException {
		
		// String.split treats separator as a regular expression, so "|" or "." must be escaped.
		// Trailing empty values are dropped: "a;b;" with ";" gives 2 values.
		String[] values = params.split(separator);
		
		return this.verifyParameters(values);
	}
	
	/**
	 * Methode de validation des parametres
	 */
	public final boolean verifyParameters(String params, String separator, FlContext context)
			throws FlTaskNumberOfParametersException, FlTaskNotValidParametersException {
		
		String[] values = params.split(separator);
		
		return this.verifyParameters(values,context);
	}
	
	
	/**
	 * Verify parameters
	 * @param values
	 * @param context
	 * @return
	 * @throws FlTaskNumberOfParametersException
	 * @throws FlTaskNotValidParametersException
	 */
	public final boolean verifyParameters(String[] values, FlContext context)
			throws FlTaskNumberOfParametersException, FlTaskNotValidParametersException {

		// The count must match exactly. With 3 declared and 2 given, this throws before any value
		// is checked. Values are then checked in declaration order, and the first invalid one
		// throws.
		if(values.length != parameters.size())
			throw new FlTaskNumberOfParametersException(
					this.getClass().toString(),parameters.size() ,values.length);
			
		int i = 0;
		for(FlTaskParameter p : this.parameters)
			if(!p.isValid(values[i++],context))
				throw new FlTaskNotValidParametersException(this.getClass().toString(),p);
		
		return true;
	}


	
	/**
	 * Methode de validation des parametres
	 */
	public final boolean verifyParameters(String[] values)
															throws FlTaskNumberOfParametersException, FlTaskNotValidParametersException {

		if(values.length != parameters.size())
			throw new FlTaskNumberOfParametersException(
					this.getClass().toString(),parameters.size() ,values.length);
		
		int i = 0;
		for(FlTaskParameter p : this.parameters)
			if(!p.isValid(values[i++]))
				throw new FlTaskNotValidParametersException(this.getClass().toString(),p);
		
		return true;
		
	}
	/**
	 * Assure la stockage des parametres reels
	 */
	@Override
	protected final void constructParams(String[] values) {
		// Extra values are ignored. With too few values, the ones before the gap are stored and
		// the error is only logged. Names not reached keep any value from an earlier call.
		try {
		int i = 0;
			for(FlTaskParameter p : this.parameters)
				valueParam.put(p.getName(), values[i++]);
		} catch (ArrayIndexOutOfBoundsException e) {
			logger.error("[FlTaskAction.constructParams(String[] values)] action \""+this.getClass().toString()+"\" : incorrect parameters count");
		}
		
	}
	
	protected String getParam(String name) {
		String param = valueParam.get(name);
		// The marker "_NULL__" is returned as an empty string, a parameter not given as null.
		return !"_NULL__".equals(param) ? param : "";
	}

	public List<FlTaskParameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<FlTaskParameter> parameters) {
		this.parameters = parameters;
	}
	
	public final FlTaskLogger getTaskLog() {
		return super.getTaskLog();
	}


	public final void setTaskLog(FlTaskLogger taskLog) {
		super.setTaskLog(taskLog);
	}
	
	/**
	 * Récupère le script en text pour configuration
	 */
	@Override
	protected String getCodeDescription() {
		// Surcharger si besoin
		return "";
	}

	/**
	 * Sans effet pour une tache non séquentielle
	 */
	@Override
	public void addFlTaskSequence(Set<com.miriro.frontline.tasks.FlTaskSequence> task) {
		// Surcharger si besoin
	}
	
	/**
	 * Récupère le descritif du script, pour l'utilisateur
	 */
	@Override
	protected String getTextDescription() {
		// Surcharger si besoin
		return "";
	}
}
