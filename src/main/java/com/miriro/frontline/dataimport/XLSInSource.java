/*
 * Reads one sheet of an .xls workbook through POI HSSF and returns each row as a Vector of cell
 * values. The setters choose the file, the zero-based sheet index, the one-based first data row
 * and whether to prefix each row with an id. open must run before next, which returns the current
 * row and advances; reading stops with null at the first missing row.
 */
package com.miriro.frontline.dataimport;

import com.miriro.frontline.FrontlineException;

import java.io.FileInputStream;
import java.math.BigDecimal;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class XLSInSource implements InSource {
	private static final Log logger = LogFactory.getLog(XLSInSource.class);

	private String fileName;
	private HSSFWorkbook wb;
	private int activeWorksheet;
	private HSSFSheet sheet;
	/**
	 * Zero-based index of the next row to read; for example, setFirstDataRow("2") sets it to 1.
	 */
	private int line = 0;
	private boolean genRowId;

	public void close() throws FrontlineException {
		wb = null;
	}

	public Vector next() throws FrontlineException {
		Vector v = new Vector();
		int i = 0, rowLen = 0;
		// A row that does not exist in the file ends the reading, even when later rows exist.
		HSSFRow row = sheet.getRow(line);
		if (row == null) {
			logger.warn("last row");
			return null;
		}

		if (genRowId) v.add("row" + line);

		// getLastCellNum is one past the last cell index. Missing cells become "" so that values
		// keep their column positions.
		rowLen = row.getLastCellNum();
		for (i = 0; i < rowLen; i++) {
			HSSFCell cell = row.getCell(i);
			if (cell == null) {
				if (logger.isDebugEnabled())
					logger.debug("null cell, line: " + line + ", col: " + i);
				v.add("");
				continue;
			}
			int type = cell.getCellType();
			Object content = null;
			switch (type) {

			case HSSFCell.CELL_TYPE_STRING:
				HSSFRichTextString value = cell.getRichStringCellValue();
				content = value.getString();
				if (null != content) {
					content = content.toString().trim();
				}
				break;

			case HSSFCell.CELL_TYPE_NUMERIC:
				String s = HSSFDataFormat.getBuiltinFormat(cell.getCellStyle()
						.getDataFormat());
				if (logger.isDebugEnabled())
					logger.debug("format: " + s);
				// Only built-in formats containing "/yy" give Dates; other numbers become
				// BigDecimal, and formula, boolean or blank cells become "unknown format".
				if (null != s && s.contains("/yy")) {
					content = cell.getDateCellValue();
				} else {
					content = BigDecimal.valueOf(cell.getNumericCellValue());
				}
				break;
			default:
				logger.warn("unhandled cell format: " + type);
				content = "unknown format";
				break;
			}
			v.add(content);
		}

		line++;
		return v;
	}

	public void open() throws FrontlineException {
		try {
			wb = new HSSFWorkbook(new FileInputStream(getFileName()));
			sheet = wb.getSheetAt(activeWorksheet);
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new FrontlineException(e.getMessage());
		}
	}

	/**
	 * Only logs; the row position is not moved back.
	 */
	public void reset() throws FrontlineException {
		logger.warn("reset");
	}

	public void setFileName(String fileName) {
		logger.warn("setFileName: " + fileName);
		this.fileName = fileName;
	}

	public void setActiveWorksheet(String wNumber) {
		// A non-numeric argument makes parseInt throw NumberFormatException.
		activeWorksheet = Integer.parseInt(wNumber);
	}

	public void setFirstDataRow(String rowNum) {
		line = Integer.parseInt(rowNum) - 1;
	}

	public void setGenerateRowID(String genRid) {
		this.genRowId = "yes".equals(genRid);
	}

	public String getFileName() {
		return fileName;
	}
}
