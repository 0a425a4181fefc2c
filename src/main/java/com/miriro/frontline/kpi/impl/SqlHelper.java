/*
 * Builds SQL text fragments for date parts, zero padding, concatenation, substrings and aliases,
 * picking the syntax from the database flags on the FlContext given at construction. Each method
 * tests those flags in its own order and falls back to a default form when none match. Arguments
 * are column names or SQL expressions and are inserted as given, without quoting. Several results
 * carry leading and trailing spaces so callers can splice them straight into a larger query.
 */
package com.miriro.frontline.kpi.impl;

import com.miriro.frontline.FlContext;

public class SqlHelper {
    
    /**
     * Read on every call to choose the dialect; only subStringFromStart checks it for null, and
     * most other methods dereference it directly.
     */
    private FlContext ctx;

    public SqlHelper(FlContext ctx) {
        this.ctx = ctx;
    }

    public String year(String dateFieldName) {
        if (ctx.isDbPostgreSQL()) {
            return "EXTRACT(YEAR FROM " + dateFieldName + ")";
        }
        if (ctx.isDbMsSqlServer()) {
            return "CONVERT(NVARCHAR, YEAR(" + dateFieldName + "))";
        }
        if (ctx.isDbOracle()) {
            return "EXTRACT(YEAR FROM " + dateFieldName + ")";
        }
        if (ctx.isDbDB2()) {
           // CHAR turns the year into text, and REPLACE removes any spaces so only the digits
           // remain.
           return "REPLACE(CHAR(YEAR (" + dateFieldName + ")),' ','')"; 
        }
        return "YEAR(" + dateFieldName + ")";
    }

    public String day(String dateFieldName) {
        if (ctx.isDbPostgreSQL()) {
            // The varchar cast lets LPAD work on the number, so day 7 becomes '07' and day 15
            // stays '15'.
            return "LPAD(EXTRACT(DAY FROM " + dateFieldName + ")::varchar, 2, '0')";
        }
        if (ctx.isDbOracle()) {
            return lpad("EXTRACT(DAY FROM " + dateFieldName + ")");
        }
        if (ctx.isDbDB2()) {
          // Prefixes '00' and keeps the last two characters: day 7 gives '007' and then '07',
          // while day 15 gives '0015' and then '15'.
          return "RIGHT('00' || REPLACE(CHAR(DAY(" + dateFieldName + ")),' ',''), 2)";
        }
        return lpad("DAY(" + dateFieldName + ")");
    }

    public String month(String dateFieldName) {
        if (ctx.isDbPostgreSQL()) {
            return "LPAD(EXTRACT(MONTH FROM " + dateFieldName + ")::varchar, 2, '0')";
        }
        if (ctx.isDbOracle()) {
            return "LPAD(EXTRACT(MONTH FROM " + dateFieldName + "), 2, '0')";
        }
        if (ctx.isDbDB2()) {
          return "RIGHT('00' || REPLACE(CHAR(MONTH(" + dateFieldName + ")),' ',''), 2)"; 
        }
        return lpad("MONTH(" + dateFieldName + ")");
    }

    public String monthUnpadded(String dateFieldName) {
        if (ctx.isDbPostgreSQL() || ctx.isDbOracle()) {
                return "EXTRACT(MONTH FROM " + dateFieldName + ")";
        }
        if (ctx.isDbDB2()) {
                return "REPLACE(CHAR(MONTH(" + dateFieldName + ")),' ','')";
        }
        return "MONTH(" + dateFieldName + ")";
    }

    /**
     * Pads a value to two characters. On SQL Server, 7 has LEN 1, so REPLICATE adds one '0' to
     * give '07', and 12 has LEN 2, so nothing is added.
     */
    public String lpad(String fieldName) {
        if (ctx.isDbMsSqlServer()) {
            return "REPLICATE('0', 2 - LEN(CONVERT(NVARCHAR, " + fieldName + "))) + CONVERT(NVARCHAR, " + fieldName + ")";
        }
        if (ctx.isDbOracle()) {
            return "LPAD(" + fieldName + ", 2, '0')";
        }
        if(ctx.isDbDB2()){
            return "REPLACE(CHAR(RIGHT('00' || " + fieldName + ", 2)),' ','')"; 
        }
        // This fallback uses PostgreSQL's ::varchar cast, and it also serves any dialect not
        // tested above.
        return "LPAD(" + fieldName + "::varchar, 2, '0')";
    }

    /**
     * Gives the whole days from the date to now, which is positive for past dates.
     */
    public String daysFromNow(String dateFieldName) {
        if (ctx.isDbOracle()) {
            return " EXTRACT(DAY FROM (SYSDATE - " + dateFieldName + ") DAY TO SECOND ) ";
        }
        if (ctx.isDbDB2()) {
            return " (DAYS(CURRENT DATE) - DAYS(" + dateFieldName + ")) ";
        }
        if (ctx.isDbMsSqlServer()) {
            return " DATEDIFF(DAY, " + dateFieldName + ", CURRENT_TIMESTAMP) ";
        }
        return " EXTRACT (DAY FROM NOW() - " + dateFieldName + ") ";
    }

    /**
     * Maps months 1–6 to 1 and 7–12 to 2, so month 8 gives 8/6.0 = 1.33, rounded up to 2. The 6.0
     * keeps the division from being integer division. Oracle and DB2 spell the function CEIL.
     */
    public String halfYear(String dateFieldName) {
        if (ctx.isDbMsSqlServer()) {
            return " CONVERT(NVARCHAR, CEILING(" + monthUnpadded(dateFieldName) + "/6.0)) ";
        }
        if (!ctx.isDbOracle() && !ctx.isDbDB2()) {
            return " CEILING(" + monthUnpadded(dateFieldName) + "/6.0) ";
        } else { 
            return " CEIL(" + monthUnpadded(dateFieldName) + "/6.0) ";
        }
    }

    /**
     * Dialects without a native quarter function compute CEILING(month/3.0), so month 5 gives 1.67
     * and then quarter 2.
     */
    public String quarter(String dateFieldName) {
        if (ctx.isDbPostgreSQL()) {
            return " EXTRACT(QUARTER FROM " + dateFieldName + ")";
        }
        if (ctx.isDbMsSqlServer()) {
            return " CONVERT(NVARCHAR, CEILING(MONTH(" + dateFieldName + ")/3.0)) ";
        }
        if (ctx.isDbOracle()) {
            return "TO_CHAR(" + dateFieldName + ", 'Q')";
        }
        if (ctx.isDbDB2()) {
            return " REPLACE(CHAR(QUARTER(" + dateFieldName + ")),' ','') ";
        }
        return " CEILING(MONTH(" + dateFieldName + ")/3.0) " ;
    }

    /**
     * Oracle does not accept AS before a table alias, so only a space is returned there.
     */
    public String as(){
        if(ctx.isDbOracle()){
            return " ";
        }
        return " AS ";
    }

    public String now(){
        if(ctx.isDbOracle()){
            return " SYSDATE ";
        }
        if(ctx.isDbMsSqlServer()){
            return " CURRENT_TIMESTAMP ";
        }
        if(ctx.isDbDB2()){
            return " CURRENT DATE ";
        }
        return " NOW() ";
    }

    public String subStringFromStart(String field, int i){
        if (ctx != null && ctx.isDbMsSqlServer()) {
            return "SUBSTRING(" + field + ", 1, " + i + ")";
        }
        return "SUBSTR(" + field + ", 1, " + i + ")";
    }

    /**
     * Starts from an empty literal so that every argument follows an operator. On PostgreSQL,
     * concat("k", "a", "b") yields "('' || a || b) AS k ". With no strings it yields "('') AS k "
     * and the context is never read.
     */
    public String concat(String output, String ... strings){
            StringBuilder sb = new StringBuilder();
            sb.append("(''");
            for(int i = 0; i < strings.length; i++){
            	if(ctx.isDbMsSqlServer())
            	{
            		sb.append(" + ");
            	}
            	else{
            		sb.append(" || ");
            	}
            	
                sb.append(strings[i]);
            }
            sb.append(") AS ").append(output).append(" ");
            return sb.toString();
        }

    /**
     * Empty on other dialects, so it can be spliced in unconditionally.
     */
    public String getTop100Percent() {
        if (ctx.isDbMsSqlServer()) {
            return " TOP 100 PERCENT ";
        }
        return "";
    }
    
    public String varchar(String f){
        if (ctx.isDbMsSqlServer()) {
            return " CONVERT(NVARCHAR, " + f + ") ";
        }
        return f;
    }
}
