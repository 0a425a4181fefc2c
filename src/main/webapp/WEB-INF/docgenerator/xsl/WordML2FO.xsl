<?xml version="1.0" encoding="UTF-8"?>
<!-- WordprocessingML (Word 2003 XML) to XSL-FO for Fusion.word2pdfNew (FOP): one A4 flow, a block per paragraph
     (w:p) with the text of its runs (w:t), bold and italic runs kept, a tab as a space, a break as a new line. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm" margin="2cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="page">
				<fo:flow flow-name="xsl-region-body" font-family="serif" font-size="11pt">
					<fo:block>
						<xsl:apply-templates select="//*[local-name()='p']"/>
					</fo:block>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
	<xsl:template match="*[local-name()='p']">
		<fo:block linefeed-treatment="preserve"><xsl:apply-templates select=".//*[local-name()='r']"/>&#x200B;</fo:block>
	</xsl:template>
	<xsl:template match="*[local-name()='r']">
		<fo:inline>
			<xsl:if test="*[local-name()='rPr']/*[local-name()='b']"><xsl:attribute name="font-weight">bold</xsl:attribute></xsl:if>
			<xsl:if test="*[local-name()='rPr']/*[local-name()='i']"><xsl:attribute name="font-style">italic</xsl:attribute></xsl:if>
			<xsl:for-each select="*">
				<xsl:choose>
					<xsl:when test="local-name()='t'"><xsl:value-of select="."/></xsl:when>
					<xsl:when test="local-name()='tab'"><xsl:text> </xsl:text></xsl:when>
					<xsl:when test="local-name()='br'"><xsl:text>&#10;</xsl:text></xsl:when>
				</xsl:choose>
			</xsl:for-each>
		</fo:inline>
	</xsl:template>
</xsl:stylesheet>
