{{#text}}
<%@ page contentType="text/html; charset=UTF-8" import="com.miriro.frontline.Utils" %>
<%-- The actions of the edit page of $$_object_$$ (included in the form of $$_file_edit_$$) --%>
<script>function submit() { document.forms[0].submit(); }</script>
<p>
{{/text}}
{{#each:EditAction}}
<a href="$$_href_$$" title="$$_alt_$$"><%= Utils.getMessage(session, "$$_code_$$", "$$_alt_$$") %></a>
{{#sep}}
 - 
{{/sep}}
{{/each}}
{{#text}}
</p>
{{/text}}
