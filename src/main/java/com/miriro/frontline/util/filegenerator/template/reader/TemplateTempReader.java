/*
 * Parses a template file built from tag lines of the form {{...}} that open text blocks, and
 * renders those blocks with values. The reader keeps one line of lookahead in currentLine:
 * getNewLine returns that line and loads the next one. printTemplate calls searchBloc, which reads
 * the current tag, builds a SimpleTemplate for #text or #sep, or a LoopTemplate for #each:key, and
 * then requires and consumes a closing tag that starts with /. Block bodies are collected by
 * getText up to the next tag line.
 */
package com.miriro.frontline.util.filegenerator.template.reader;

import com.miriro.frontline.util.filegenerator.Values;
import com.miriro.frontline.util.filegenerator.fusion.AFusion;
import com.miriro.frontline.util.filegenerator.fusion.FusionException;
import com.miriro.frontline.util.filegenerator.template.LoopTemplate;
import com.miriro.frontline.util.filegenerator.template.SimpleTemplate;
import com.miriro.frontline.util.filegenerator.template.Template;
import com.miriro.frontline.util.filegenerator.template.TemplateBadFormatException;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TemplateTempReader implements TemplateReader {
	
	public enum Opertor {
		Unit("#text"), Boucle("#each"), Sep("#sep"), End("/");
		
		private final String character;
		
		Opertor(String character) {
			this.character = character;
		}
		
		public String getCharacter() {
			return character;
		}
	}
	
	BufferedReader reader;
	
	/**
	 * A tag must fill the whole line; for {{ #each:items }}, group 1 trimmed gives #each:items.
	 */
	Pattern p = Pattern.compile("\\{\\{(.*)\\}\\}");
	
	String currentLine;
	
	boolean endOfFile;
	
	AFusion fusionManager;
	
	public TemplateTempReader(String fileName, AFusion fusionManager) throws IOException {
		this.reader = new BufferedReader(new InputStreamReader(new FileInputStream(fileName)));
		this.fusionManager = fusionManager;
		// Loads the first line so currentLine holds the lookahead before any other call.
		getNewLine();
	}
	
	@Override
	public boolean hasBloc() {
		// Only checks that a lookahead line remains, not that it is a tag.
		if (currentLine == null) {
			return false;
		}
		return true;
	}
	
	public String getNewLine() throws IOException {
		String retour = currentLine;
		// Once the end of the file is reached, currentLine stays null and later calls return null
		// without touching the closed reader.
		if (!endOfFile) {
			currentLine = reader.readLine();
			if (currentLine == null) {
				endOfFile = true;
				reader.close();
			}
		}
		return retour;
	}
	
	public String getLine() throws IOException {
		return currentLine;
	}
	
	public StringBuilder getText() throws IOException, TemplateBadFormatException {
		StringBuilder result = new StringBuilder();
		String line = getLine();
		// Called with currentLine just past the opening tag; if that line is itself a tag, the
		// block is empty.
		Matcher m = p.matcher(line);
		// Lines are appended until a tag line becomes current, and that tag is left unconsumed for
		// the caller; reaching the end of the file first is a format error.
		while (!m.matches()) {
			getNewLine();
			result.append(line).append("\n");
			line = getLine();
			if (line == null){
				throw new TemplateBadFormatException("Balise not found");
			}
			m = p.matcher(line);
		}
		return result;
	}
	
	public Template searchBloc() throws IOException, TemplateBadFormatException {
		Template b = getTemplate(getNextBlocOperator());
		if (isEndOfBloc() == false) {
			throw new TemplateBadFormatException("balise not closed");
		}
		return b;
	}
	
	private boolean isEndOfBloc() throws IOException, TemplateBadFormatException {
		// Any tag that starts with / closes a block, so {{/}} and {{/each}} both work.
		if (getNextBlocOperator().startsWith(Opertor.End.getCharacter())) {
			getNewLine();
			return true;
		}
		return false;
	}
	
	public String getNextBlocOperator() throws TemplateBadFormatException  {
		Matcher m = p.matcher(currentLine);
		if(m.matches()){
			return m.group(1).trim();
		}
		throw new TemplateBadFormatException("balise not found");
	}
	
	public Template getTemplate(String keyOperator) throws IOException, TemplateBadFormatException {
		Template result;
		// Moves past the opening tag so the template constructors start on the first body line.
		getNewLine();
		if (keyOperator.equals(Opertor.Unit.getCharacter())) {
			result = new SimpleTemplate(this);
		} else if (keyOperator.startsWith(Opertor.Boucle.getCharacter())) {
			// For #each:items the key is items; any text after a second colon is dropped.
			String[] keys = keyOperator.split(":");
			result = new LoopTemplate(this, keys[1]);
		} else if (keyOperator.equals(Opertor.Sep.getCharacter())) {
			result = new SimpleTemplate(this);
		}else{
			throw new TemplateBadFormatException("balise unknown");
		}
		return result;
	}
	
	@Override
	public String printTemplate(Values v) throws IOException, FusionException, TemplateBadFormatException  {
		try {
			return searchBloc().print(v);
		} catch (TemplateBadFormatException e) {
			// The file is closed on a format error before the error is rethrown.
			reader.close();
			throw e;
		}
	}
}
