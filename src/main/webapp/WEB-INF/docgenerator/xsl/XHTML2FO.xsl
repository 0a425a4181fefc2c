<?xml version="1.0" encoding="UTF-8"?>
<!-- XHTML to XSL-FO for Html2PDFHelper (FOP): one A4 flow; headings, paragraphs, list items, table rows and
     the other blocks become blocks, the rest keeps its text; head, script and style are left out. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="page" page-height="29.7cm" page-width="21cm" margin="2cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="page">
				<fo:flow flow-name="xsl-region-body" font-family="sans-serif" font-size="10pt">
					<fo:block>
						<xsl:apply-templates select="//*[local-name()='body']"/>
					</fo:block>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>
	<xsl:template match="*[local-name()='head' or local-name()='script' or local-name()='style']"/>
	<xsl:template match="*[local-name()='h1' or local-name()='h2' or local-name()='h3' or local-name()='h4' or local-name()='h5' or local-name()='h6']">
		<fo:block font-weight="bold" font-size="12pt" space-before="6pt" space-after="3pt"><xsl:apply-templates/></fo:block>
	</xsl:template>
	<xsl:template match="*[local-name()='p' or local-name()='div' or local-name()='li' or local-name()='tr' or local-name()='table' or local-name()='ul' or local-name()='ol' or local-name()='pre' or local-name()='blockquote']">
		<fo:block space-after="3pt"><xsl:apply-templates/></fo:block>
	</xsl:template>
	<xsl:template match="*[local-name()='td' or local-name()='th']">
		<fo:inline><xsl:apply-templates/><xsl:text> </xsl:text></fo:inline>
	</xsl:template>
	<xsl:template match="*[local-name()='b' or local-name()='strong']">
		<fo:inline font-weight="bold"><xsl:apply-templates/></fo:inline>
	</xsl:template>
	<xsl:template match="*[local-name()='i' or local-name()='em']">
		<fo:inline font-style="italic"><xsl:apply-templates/></fo:inline>
	</xsl:template>
	<xsl:template match="*[local-name()='br']">
		<fo:block/>
	</xsl:template>
</xsl:stylesheet>
