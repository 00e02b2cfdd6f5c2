<?xml version="1.0" encoding="UTF-8"?>
<!-- Makes a library's aapt2 resource XML readable for Debian's aapt 1. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
  <!-- <id name="x"/> becomes <item type="id" name="x"/> -->
  <xsl:template match="/resources/id">
    <item type="id"><xsl:apply-templates select="@*|node()"/></item>
  </xsl:template>
  <!-- android:* attrs in a styleable take no format -->
  <xsl:template match="declare-styleable/attr[starts-with(@name, 'android:')]/@format"/>
  <!-- an attr listed twice in one styleable is kept once -->
  <xsl:template match="declare-styleable/attr[@name = preceding-sibling::attr/@name]"/>
  <!-- @id/x becomes @+id/x -->
  <xsl:template match="@*[starts-with(., '@id/')]">
    <xsl:attribute name="{name()}" namespace="{namespace-uri()}">
      <xsl:value-of select="concat('@+id/', substring-after(., '@id/'))"/>
    </xsl:attribute>
  </xsl:template>
</xsl:stylesheet>
