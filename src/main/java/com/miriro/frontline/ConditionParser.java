package com.miriro.frontline;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fonctions du Parser :
 * <ul>
 * <li>textSQL -&gt; contrainte que l'on veut parser.
 * </ul>
 *
 */
public class ConditionParser {

  /**
   * Parses a condition made of parenthesized groups joined by AND or OR. Groups use one operator
   * inside and the other one between them, and every literal must hold a comparator.
   */
  private static final Log logger = LogFactory.getLog(ConditionParser.class);

  private String text;
  private int mode;
  private String [] synchronousKeywords;
  private String insideOperator;
  private String outsideOperator;


  /**
   * Operators are matched as case-sensitive substrings, so lowercase "and"/"or" are not operators,
   * while any word containing "AND" or "OR" counts as one.
   */
  private static final String[] OPERATORS = {"AND", "OR"};


  // WARNING ! The order of this array is important to find first the bigger keywords
  // WARNING ! When adding a keyword ensure to :
  // WARNING ! - add it at the right order from the last to the first
  // WARNING ! - update the litteralIsGood() method to search and extract the keyword in the 'atom' string.
  private static final String[] KEYWORDS = {"$$ObjID","$$ID","$$ActID","$$", ""};


  /**
   * litteralIsGood sorts this shared array in place on every call, so its scan depends on the
   * sorted order, not on the order written here.
   */
  private static final String[] COMPARATORS = {"like", "<=", ">=", "<>", "=", "<", ">"};
  public static final int SYNCHRONOUS = 0;
  public static final int ASYNCHRONOUS = 1;

  /**
   * Default value : AND inside the parenthesis, OR outside
   */
  public boolean andThenOr = true;

  private String errorMsg;

  /**
  * <b>ConditionParser</b> is a constructor of the class <i>ConditionParser</i>.
  * The <i>mode</i> variable represents the mode (synchronous or asynchronous) of the parser.
  * The keywords are kept only in asynchronous mode.
  * @param txt the text to parse (SQL text)
  * @param mode SYNCHRONOUS or ASYNCHRONOUS
  * @param syncKey the keywords, kept only in ASYNCHRONOUS mode
  */
  public ConditionParser(String txt, int mode, String[] syncKey) {
    // A null txt throws NullPointerException here.
    text = txt.trim();
    this.mode=mode;
    insideOperator=null;
    outsideOperator=null;
    // In SYNCHRONOUS mode the keywords stay null, whatever syncKey holds.
    if (mode==ASYNCHRONOUS) this.synchronousKeywords=syncKey;
  }

  public String getErrorMsg() { return errorMsg; }

  public int getMode() { return mode; }

  public String[] getSynchronousKeywords() { return synchronousKeywords; }

  public String getText() { return text; }

  public boolean isAndThenOr() {
    return andThenOr;
  }

  /*
  ** Checks that the atom contains a comparator.
  */
  private boolean litteralIsGood(String atom)
  {
    /*
    ** Sort the comparators and browse them from the last one so that the
    ** longer comparators are found before the shorter ones (ex : ">=" before ">")
    */
    Arrays.sort(this.COMPARATORS);

    String left;
    String operator;
    String comp;
    String right;



    // After sorting, the scan order is like, >=, >, =, <>, <=, <, so >= is tried before > and <>
    // or <= before <. Matching is case-insensitive and may occur anywhere in the atom, e.g. "name
    // LIKE 'x'" passes.
    for (int i=COMPARATORS.length-1; i>=0; i--)
    {
      // The comparator has to be found in UPPER or LOWER case!
      comp=COMPARATORS[i].toLowerCase();
      int index=atom.toLowerCase().indexOf(comp);
      if (index!=-1)
      {
        left=atom.substring(0,index).trim();
        right=atom.substring(index+comp.length()).trim();
        operator=atom.substring(index,index+comp.length()).trim();
        return true;
      }
    }
    // There is NO comparator in the litteral!!!
    return false;    
  }

  /*
  **
  ** This function returns the litterals, one row per couple of parenthesis,
  ** or null on error (see getErrorMsg())
  **
  ***************************************************************************/
  public String[][] parser() {
    // Example: "(a=1 AND b=2) OR (c=3)" gives {{"a=1","b=2"},{"c=3"}} with inside operator AND and
    // andThenOr true. The text must contain '(', and only spaces may come before the first '('
    // or after the last ')'.
    Vector row = new Vector();
    insideOperator=null;
    outsideOperator=null;
    String toDo=new String();

    if (text.indexOf("(") == -1) {
        String[][] res = (String[][])null;
        errorMsg = "No opened parenthesis '(' in \""+text+"\"";
        return res;
    }

    toDo=text.substring(0,text.indexOf("("));
    toDo=toDo.trim();

    if (toDo.length()>0) {
        String[][] res = (String[][])null;
        errorMsg = "String \""+toDo+"\" unexpected before the first '('";
        return res;
    }

    toDo=text.substring(text.lastIndexOf(")")+1, text.length());
    toDo=toDo.trim();


    if (toDo.length()>0) {
        String[][] res = (String[][])null;
        errorMsg = "String \""+toDo+"\" unexpected before the last ')'";
        return res;
    }

    toDo=text.substring(text.indexOf("(")+1,text.length()).trim();


    /*
    ** The boolean flag inParenthesis is false if outside the parenthesis else true
    */
    boolean inParenthesis = true;



    // Segments alternate: text up to the next ')' is a group, and text up to the next '(' is the
    // gap between groups. The loop stops once ')' is absent or is the first character, so "()"
    // yields no row.
    while (toDo.indexOf(")") >0) {

    int index;
    if (inParenthesis) {
        index=toDo.indexOf(")");
        }
      else {
            index=toDo.indexOf("(");
        }

      String current=toDo.substring(0,index).trim();

      // For the next index feed the toDo String
      toDo=toDo.substring(index+1);
      toDo.trim();



      // If a parenthesis is retrieved then error!
      if (current.indexOf("(") != -1) {
        String[][] res=(String[][])null;
        this.errorMsg="No other opened parenthesis '(' could be placed between a couple of parenthesis";
        return res;
      }

      // If a parenthesis is retrieved then error!
      if (current.indexOf(")") != -1) {
        String[][] res=(String[][])null;
        this.errorMsg="No other opened parenthesis '(' could be placed between a couple of parenthesis";
        return res;
      }

      int ope1Index=current.indexOf(OPERATORS[0]);
      int ope2Index=current.indexOf(OPERATORS[1]);


      // A single segment may not mix AND and OR.
      if (ope1Index != -1 && ope2Index != -1) {
            String[][] res = (String[][])null;
            errorMsg = "OPERATORS "+OPERATORS[0]+" and "+OPERATORS[1]+" can't be placed together in parenthesis";
            return res;
        }
        // If no operator is known yet, the first one found decides the inside
        // and outside operators, otherwise the found operator has to match them
        if (insideOperator==null && outsideOperator==null) {
        // The first segment holding an operator fixes both operators. AND inside a group means OR
        // between groups, and OR found between groups means AND inside them.
        if (ope1Index != -1) {
            if (inParenthesis) {
            insideOperator=OPERATORS[0];
            outsideOperator=OPERATORS[1];
            }
            else {
            insideOperator=OPERATORS[1];
            outsideOperator=OPERATORS[0];
            }
        }

        else
        if (ope2Index != -1) {
            if (inParenthesis) {
            insideOperator=OPERATORS[1];
            outsideOperator=OPERATORS[0];
            }
            else {
            insideOperator=OPERATORS[0];
            outsideOperator=OPERATORS[1];
            }
        }

        }
        else
            if (inParenthesis) {
                if (ope1Index != -1) {
                    if (!OPERATORS[0].equals(insideOperator)) {
                        String[][] res = (String[][])null;
                        errorMsg = "Bad operator "+OPERATORS[0]+", operator "+insideOperator+" expected !";
                        return res;
                    }
                }
                else {
                    if (ope2Index != -1) {
                        if (!OPERATORS[1].equals(insideOperator)) {
                            String[][] res = (String[][])null;
                            errorMsg = "Bad operator "+OPERATORS[1]+", operator "+insideOperator+" expected !";
                            return res;
                        }
                    }
                }
            }
            else {
                if (ope1Index != -1) {
                    if (!OPERATORS[0].equals(outsideOperator)) {
                        String[][] res = (String[][])null;
                        errorMsg = "Bad operator "+OPERATORS[0]+", operator "+outsideOperator+" expected !";
                        return res;
                    }
                }
                else {
                    if (ope2Index != -1) {
                        if (!OPERATORS[1].equals(outsideOperator)) {
                            String[][] res = (String[][])null;
                            errorMsg = "Bad operator "+OPERATORS[1]+", operator "+outsideOperator+" expected !";
                            return res;
                        }
                    }
                }
            }

      // Until an operator has been seen, the segment stays one token. insideOperator and
      // outsideOperator are always set together.
      Vector tokens=null;
      if (inParenthesis && insideOperator != null) {
             tokens=split(current,insideOperator);
        }
        else
            if (!inParenthesis && insideOperator != null) {
            tokens=split(current,outsideOperator);
            }
        else {
            tokens=new Vector();
            tokens.add(current);
        }

      // The following is to save space memory!
      current=null;

      if (inParenthesis) {
        Vector col = new Vector();

        for (int i=0; i<tokens.size(); i++)
        {
          String token=tokens.get(i).toString();

          // The litteral has to contain a comparator
          // FUNCTION ARE NOT ASSUMED NOW!!

          if (!litteralIsGood(token)) {
            String [] [] res = (String [] []) null;
            errorMsg = "Litteral \"" + token + "\" isn't valid !!!";
            return res;
          }

          col.add(token);
          token=null;
        }

        row.add(col);
        col=null;
        }
      else {
        // A gap holding only the operator splits into two empty strings, e.g. "OR" gives ["", ""].
        // Text on either side of the operator is rejected.
        if (tokens.size() > 1) {
            if (tokens.get(0).toString().length() != 0)
            {
            String [] [] res = (String [] []) null;
            errorMsg = "Some unexpected characters \"" + tokens.get(0).toString() + "\" are placed between ')' and '" + this.outsideOperator + "' !!!";
            return res;
            }
            else
            {
            if (tokens.get(1).toString().length() != 0)
            {
                String [] [] res = (String [] []) null;
                errorMsg = "Some unexpected characters \"" + tokens.get(1).toString() + "\" are placed between '" + outsideOperator + "' and '(' !!!";
                return res;
            }
            }
        }
        }
      tokens=null;
      // Switch between group and gap for the next segment.
      if (inParenthesis) inParenthesis=false;
      else inParenthesis=true;
      }

    toDo=null;
    String[][] matrix=new String[row.size()][];

    for (int i=0; i<matrix.length; i++) {
      Vector col=(Vector)row.get(i);
      String[] tab=new String[col.size()];
      for (int j=0; j<tab.length; j++) tab[j]=(String)col.get(j);
      matrix[i]=tab;
      tab=null;
      col=null;
    }

    row=null;

    // When no operator was found, andThenOr keeps its previous value.
    if (insideOperator != null) {
        if (insideOperator.equals(OPERATORS[1])) {
            this.andThenOr=false;
        }
        else {
            this.andThenOr=true;
        }
    }

    return matrix;
  }

  public void setMode(int newMode) {
        this.mode=newMode;
    }

  public void setSynchronousKeywords(String [] syncKeywords) {
        synchronousKeywords=syncKeywords;
    }

  public void setText(String txt) {
    text=txt;
  }

  /**
   * Splits on every occurrence of motSeparateur and trims each piece. When no separator occurs,
   * the input comes back as the single piece. A separator at either end yields an empty piece,
   * e.g. "a=1 AND b=2" on "AND" gives ["a=1","b=2"].
   */
  private Vector split(String chaineADecouper, String motSeparateur) {
    Vector v = new Vector();
    while (chaineADecouper.indexOf(motSeparateur) != -1)
    {
      v.add(chaineADecouper.substring(0, chaineADecouper.indexOf(motSeparateur)).trim());
      chaineADecouper = chaineADecouper.substring(chaineADecouper.indexOf(motSeparateur) + motSeparateur.length()).trim();
    }

    v.add(chaineADecouper);
    return v;
  }
}
