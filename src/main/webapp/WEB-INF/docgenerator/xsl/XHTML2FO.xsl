<?xml version="1.0" encoding="UTF-8"?>
<!-- DocGeneratorBaseDir/xsl/XHTML2FO.xsl: Html2PDFHelper turns the knowledge-base cart's HTML (cleaned into XHTML by
     HtmlCleaner) into XSL-FO with it, for FOP to write the PDF. Elements are matched by local name, with or without the
     XHTML namespace; <pagebreak/> (between the cart's pages) starts a new page; what is not known keeps its text. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">

	<xsl:output method="xml" encoding="UTF-8" indent="no"/>

	<xsl:template match="/">
		<fo:root>
			<fo:layout-master-set>
				<fo:simple-page-master master-name="A4" page-height="29.7cm" page-width="21cm" margin="1.5cm">
					<fo:region-body/>
				</fo:simple-page-master>
			</fo:layout-master-set>
			<fo:page-sequence master-reference="A4">
				<fo:flow flow-name="xsl-region-body" font-family="sans-serif" font-size="10pt">
					<fo:block>
						<xsl:apply-templates select="//*[local-name()='body']"/>
						<xsl:if test="not(//*[local-name()='body'])"><xsl:apply-templates/></xsl:if>
					</fo:block>
				</fo:flow>
			</fo:page-sequence>
		</fo:root>
	</xsl:template>

	<xsl:template match="*[local-name()='head' or local-name()='script' or local-name()='style' or local-name()='title']"/>

	<xsl:template match="*[local-name()='pagebreak']">
		<fo:block break-before="page"/>
	</xsl:template>

	<xsl:template match="*[local-name()='h1' or local-name()='h2' or local-name()='h3' or local-name()='h4' or local-name()='h5' or local-name()='h6']">
		<fo:block font-weight="bold" space-before="0.6em" space-after="0.3em" keep-with-next="always">
			<xsl:attribute name="font-size">
				<xsl:choose>
					<xsl:when test="local-name()='h1'">18pt</xsl:when>
					<xsl:when test="local-name()='h2'">15pt</xsl:when>
					<xsl:when test="local-name()='h3'">13pt</xsl:when>
					<xsl:otherwise>11pt</xsl:otherwise>
				</xsl:choose>
			</xsl:attribute>
			<xsl:apply-templates/>
		</fo:block>
	</xsl:template>

	<xsl:template match="*[local-name()='p' or local-name()='div' or local-name()='center' or local-name()='address']">
		<fo:block space-after="0.4em">
			<xsl:if test="local-name()='center' or @align='center'"><xsl:attribute name="text-align">center</xsl:attribute></xsl:if>
			<xsl:apply-templates/>
		</fo:block>
	</xsl:template>

	<xsl:template match="*[local-name()='pre']">
		<fo:block font-family="monospace" white-space-collapse="false" linefeed-treatment="preserve" white-space-treatment="preserve">
			<xsl:apply-templates/>
		</fo:block>
	</xsl:template>

	<xsl:template match="*[local-name()='blockquote']">
		<fo:block start-indent="1.5em" space-after="0.4em"><xsl:apply-templates/></fo:block>
	</xsl:template>

	<xsl:template match="*[local-name()='br']">
		<fo:block/>
	</xsl:template>

	<xsl:template match="*[local-name()='hr']">
		<fo:block border-bottom="0.5pt solid black" space-after="0.4em"/>
	</xsl:template>

	<xsl:template match="*[local-name()='b' or local-name()='strong']">
		<fo:inline font-weight="bold"><xsl:apply-templates/></fo:inline>
	</xsl:template>

	<xsl:template match="*[local-name()='i' or local-name()='em']">
		<fo:inline font-style="italic"><xsl:apply-templates/></fo:inline>
	</xsl:template>

	<xsl:template match="*[local-name()='u']">
		<fo:inline text-decoration="underline"><xsl:apply-templates/></fo:inline>
	</xsl:template>

	<xsl:template match="*[local-name()='a'][@href]">
		<fo:basic-link external-destination="url('{@href}')" color="blue" text-decoration="underline"><xsl:apply-templates/></fo:basic-link>
	</xsl:template>

	<xsl:template match="*[local-name()='img'][@src]">
		<fo:external-graphic src="url('{@src}')" content-width="scale-down-to-fit" width="100%"/>
	</xsl:template>

	<xsl:template match="*[local-name()='ul' or local-name()='ol']">
		<fo:list-block provisional-distance-between-starts="1.5em" space-after="0.4em">
			<xsl:apply-templates select="*[local-name()='li']"/>
		</fo:list-block>
	</xsl:template>

	<xsl:template match="*[local-name()='li']">
		<fo:list-item>
			<fo:list-item-label end-indent="label-end()">
				<fo:block>
					<xsl:choose>
						<xsl:when test="local-name(..)='ol'"><xsl:number/>.</xsl:when>
						<xsl:otherwise>&#8226;</xsl:otherwise>
					</xsl:choose>
				</fo:block>
			</fo:list-item-label>
			<fo:list-item-body start-indent="body-start()">
				<fo:block><xsl:apply-templates/></fo:block>
			</fo:list-item-body>
		</fo:list-item>
	</xsl:template>

	<!-- a table: its header, then its rows (those of tbody, and those put straight in the table) -->
	<xsl:template match="*[local-name()='table']">
		<xsl:variable name="rows" select="*[local-name()='tr'] | *[local-name()='tbody']/*[local-name()='tr'] | *[local-name()='tfoot']/*[local-name()='tr']"/>
		<xsl:variable name="head" select="*[local-name()='thead']/*[local-name()='tr']"/>
		<xsl:if test="$rows | $head">
			<fo:table table-layout="fixed" width="100%" border-collapse="collapse" space-after="0.4em">
				<xsl:if test="$head">
					<fo:table-header><xsl:apply-templates select="$head"/></fo:table-header>
				</xsl:if>
				<fo:table-body>
					<xsl:apply-templates select="$rows"/>
					<xsl:if test="not($rows)"><fo:table-row><fo:table-cell><fo:block/></fo:table-cell></fo:table-row></xsl:if>
				</fo:table-body>
			</fo:table>
		</xsl:if>
	</xsl:template>

	<xsl:template match="*[local-name()='tr']">
		<fo:table-row>
			<xsl:apply-templates select="*[local-name()='td' or local-name()='th']"/>
			<xsl:if test="not(*[local-name()='td' or local-name()='th'])"><fo:table-cell><fo:block/></fo:table-cell></xsl:if>
		</fo:table-row>
	</xsl:template>

	<xsl:template match="*[local-name()='td' or local-name()='th']">
		<fo:table-cell padding="2pt">
			<xsl:if test="@colspan"><xsl:attribute name="number-columns-spanned"><xsl:value-of select="@colspan"/></xsl:attribute></xsl:if>
			<xsl:if test="ancestor::*[local-name()='table'][1]/@border and ancestor::*[local-name()='table'][1]/@border != '0'">
				<xsl:attribute name="border">0.5pt solid black</xsl:attribute>
			</xsl:if>
			<fo:block>
				<xsl:if test="local-name()='th'"><xsl:attribute name="font-weight">bold</xsl:attribute></xsl:if>
				<xsl:apply-templates/>
			</fo:block>
		</fo:table-cell>
	</xsl:template>

</xsl:stylesheet>
