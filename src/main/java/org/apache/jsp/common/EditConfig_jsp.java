/*
 * Renders a page for editing one of three settings files, chosen by the configtype request
 * parameter. A request passes a session check, gets or creates the session's SessionInfo and draws
 * the left menu: admin groups only for user type 1, then one link per table that the user's role
 * list allows. For an accepted config type it then pages through that type's parameter records,
 * which give the file path and the field layout, and reads the saved values from the file. Missing
 * saved values fall back to layout defaults, and the Save button posts the form to
 * UpdateConfig.jsp.
 */
package org.apache.jsp.common;

import HPM_DBManager.HP_InfoDescArrHolder;
import HPM_DBManager.HP_ParamInfoArrHolder;

import com.toysys.EvalError;
import com.toysys.ORBUtil;
import com.toysys.PUtil;
import com.toysys.SessionCheck;
import com.toysys.SessionInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

public final class EditConfig_jsp extends HttpJspBase
    implements JspSourceDependent {


    /**
     * The two static fragments this page depends on; their menu and footer markup is written
     * inline further down, so a change to either one is tied to this page through getDependants.
     */
    private static List _jspx_dependants;

    static {
        _jspx_dependants = new ArrayList(2);
        _jspx_dependants.add("/common/mainmenu.html");
        _jspx_dependants.add("/common/copyright.html");
    }

    public final Object getDependants() {
        return _jspx_dependants;
    }

    /**
     * The page context is opened with a session, an 8192-character buffer and auto-flush;
     * everything below writes through its writer, and the finally block always releases it.
     */
    public final void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html; charset=utf-8");
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

/* *********
Edit user config, should be called with params:
	configtype - opts_InfoWeb/opts_InfoDataHub/opts_InfoAgent

********* */




      out.write("\r\n\r\n\r\n\r\n\r\n\r\n");
      // Runs the shared session check before any page content that depends on the user is
      // produced.
      SessionCheck sc = new SessionCheck();
	sc.isEvaluate(request, response);
	
      out.write("\r\n\r\n");
      SessionInfo sInfo = null;
      // Locking the session means two concurrent requests cannot each see no sessionUI attribute
      // and store two different SessionInfo objects.
      synchronized (session) {
        sInfo = (SessionInfo) _jspx_page_context.getAttribute("sessionUI", PageContext.SESSION_SCOPE);
        if (sInfo == null){
          sInfo = new SessionInfo();
          _jspx_page_context.setAttribute("sessionUI", sInfo, PageContext.SESSION_SCOPE);
        }
      }
      out.write("\r\n\r\n");
      EvalError err = null;
      err = new EvalError();
      // USER_ID is the key for the role lookup below, and the display name is built as first and
      // last name joined by one space.
      String USER_NAME = sInfo.getFirstName() + " " + sInfo.getLastName(), USER_ID = sInfo.getID();
      out.write("\r\n<html>\r\n<head>\r\n  <title>INFO</title>\r\n  <link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/HAPPY.css\">\r\n</head>\r\n<body>\r\n<table class=\"TABLE_menu\">\r\n  <tr>\r\n    <td valign=\"top\">\r\n      ");
      out.write("<link rel=\"stylesheet\" type=\"text/css\" href=\"../inc/div.css\">\r\n<div id=\"leftnav\">\r\n  <div id=\"navcontainer\">\r\n    <ul id=\"navlist\">\r\n      <li id=\"menu_title\">Main Menu</li>\r\n      <li id=\"menu_group\">Accounts</li>\r\n      <li id=\"menu_item\"><a href=\"welcome.jsp\">Home</a></li>\r\n      <li id=\"menu_item\"><a href=\"MyAccount.jsp\">My Account</a></li>\r\n      <li id=\"menu_item\"><a href=\"./logout.jsp\">Log Out</a></li>\r\n      ");
 // Type 1 is the only type that gets the administrative links, including the three links back into
 // this page with each accepted configtype.
 if (1 == sInfo.getType()) {
      out.write("\r\n      <li id=\"menu_group\">Administrative Tools</li>\r\n      <li id=\"menu_item\"><a href=\"EditUserInfo.jsp\">User Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditInfoDesc.jsp\">Table Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditItemStatus.jsp?admin=yes\">Status Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoWeb\">InfoWeb Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoDataHub\">InfoDataHub Settings</a></li>\r\n      <li id=\"menu_item\"><a href=\"EditConfig.jsp?configtype=opts_InfoAgent\">InfoAgent Settings</a></li>\r\n      ");
 }
      out.write("\r\n      ");
 if (1 == sInfo.getType()) {
      out.write("\r\n      <li id=\"menu_group\">Reports</li>\r\n      <li id=\"menu_item\"><a href=\"PrintInvItemRep.jsp\">Inventory Stock Report</a></li>\r\n      ");
 }
      out.write("\r\n      <li id=\"menu_group\">Tables</li>\r\n      ");

	// Get All user role:TABLE map
	String userRole = PUtil.getUserRoleList(USER_ID, request, response);

	// desc_start is a page number, not a row offset: it grows by one per call, while each call
	// asks for at most 100 records.
	int idx, infoDescCount = 0, desc_start = 1;
	HP_InfoDescArrHolder infoDescArrHolder = new HP_InfoDescArrHolder();
	while (true) {
		infoDescCount = ORBUtil.getInstance().GetAllInfoDesc(desc_start, 100, infoDescArrHolder);
		// When EvalError.eval rejects the count, rendering stops at once and nothing after this
		// point is written.
		if (!err.eval(request, response, infoDescCount))
			return;
	
		for (idx = 0; idx < infoDescCount; idx++) {
			// A table is listed only when the role string contains its ID wrapped as "@<ID>_R@";
			// for ID 7 the token is "@7_R@", so "@17_R@" does not match it.
			if (userRole.indexOf("@"+infoDescArrHolder.value[idx].ID+"_R@") != -1) {
      out.write("\r\n      <li id=\"menu_item\"><a href=\"Info.jsp?infoname=");
      out.print(infoDescArrHolder.value[idx].NAME);
      out.write('"');
      out.write('>');
      out.print(PUtil.htmlValConv(infoDescArrHolder.value[idx].TITLE));
      out.write("</a></li>\r\n      ");
			}
		}
		
		// A short page ends the loop; for 230 records the calls return 100, 100 and 30, and the
		// third ends it, while exactly 200 records need a third call that returns 0.
		if (infoDescCount < 100) break;
		desc_start++;
	}
      out.write("\r\n    </ul>\r\n  </div>\r\n</div>\r\n");
      out.write("\r\n    </td>\r\n    <td valign=\"top\">\r\n\r\n");

// settings maps an order-prefixed key to a layout string and is a TreeMap, so the form rows come
// out in ascending string order of their keys.
String configName = "", configFile = "";
TreeMap settings = new TreeMap();
TreeMap settingsSaved = null;
String configType = null;
if ((configType = request.getParameter("configtype")) == null)
    configType = "";

// Drops everything up to and including "opts_" for the heading text; "opts_Abc" gives "Abc", and a
// value without "opts_" is used whole.
configName = configType.indexOf("opts_") != -1 ? configType.substring(configType.indexOf("opts_")+5) : configType;

// Only these three exact values draw the form; any other or missing configtype leaves the content
// cell empty.
if ("opts_InfoWeb".equals(configType) ||
    "opts_InfoDataHub".equals(configType) ||
    "opts_InfoAgent".equals(configType)) {

	int arrCount = 0, param_start = 1;
	HP_ParamInfoArrHolder arrHolder = new HP_ParamInfoArrHolder();
	while (true) {
		// Uses the same 100-per-page loop as the menu, asking for the parameter records stored
		// under this config type.
		arrCount = ORBUtil.getInstance().GetParamInfoByParamValue(configType, "", param_start, 100, arrHolder);
		if (!err.eval(request, response, arrCount))
			return;
	
		for (idx = 0; idx < arrCount; idx++) {
			// A record whose VALUE is CONFIGFILE (any case) gives the file path in its DISPLAY; if
			// several match, the last one read wins.
			if ("CONFIGFILE".equalsIgnoreCase(arrHolder.value[idx].VALUE)) {
				configFile = arrHolder.value[idx].DISPLAY;
			} else {
				// The key is DISPORDER, " | ", then the converted VALUE, and VALUE is expected to
				// read "section|name"; order 3 with "Mail|host" gives "3 | Mail|host". DISPLAY
				// holds the field layout.
				settings.put(arrHolder.value[idx].DISPORDER+" | "+PUtil.htmlValConv(arrHolder.value[idx].VALUE), PUtil.htmlValConv(arrHolder.value[idx].DISPLAY));
			}
		}
		if (arrCount < 100) break;
		param_start++;
	}

	// ... read setting file and replace content
	settingsSaved = PUtil.readConfigMap(configFile);
	
	// ... if the file couldn't be read
	if (settingsSaved == null) {
      // When the file cannot be read, the browser asks whether to go on with defaults; cancelling
      // sends it to welcome.jsp, and accepting keeps this form with settingsSaved left null.
      out.write("\r\n<script language=\"javascript\">\r\n  var ret = confirm('Error while reading ");
      out.print(configName+" settings, "+configFile);
      out.write("!\\r\\nDo you want to load default settings?');\r\n  if (ret != true) window.location = \"welcome.jsp\";\r\n</script>\r\n");
	}
	
      // The Save button sits after the closing form tag, so it submits through this script by form
      // name rather than as a form control.
      out.write("\r\n<script language=\"javascript\">\r\nfunction UpdateConfig()\r\n{\r\n  if (confirm(\"Do you want to save the information?\") != true) return;  \r\n  \r\n  document.paramform.action = \"UpdateConfig.jsp\";\r\n  document.paramform.submit();\r\n}\r\n</script>\r\n<table class=\"TABLE_Info\" border=\"0\" cellspacing=\"1\" cellpadding=\"1\" align=\"center\">\r\n<form name=\"paramform\" action=\"\" method=\"post\">    \r\n  <input type=\"hidden\" name=\"fname\" value=\"EDITCONFIG\">      \r\n  <input type=\"hidden\" name=\"configtype\" value=\"");
      // Echoes the config type back in a hidden field so the post to UpdateConfig.jsp knows which
      // file it is saving.
      out.print(configType);
      out.write("\">      \r\n  <tr>\r\n    <td class=\"TD_ItemHeader\" colspan=\"4\">\r\n      <p align=\"left\">");
      out.print(configName+" Settings");
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n  <tr class=\"TR_FormTR\">\r\n    <td colspan=\"4\">\r\n      <p>");
      out.print("File: "+configFile);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");

		// curTitle holds the section last drawn, so each section heading appears once, before the
		// first of its rows in key order.
		String setVal, setValSaved, curTitle = "";
		String setTitle, setName;
		String elem_name, elem_maxlen, elem_size, elem_align, elem_title, elem_value;
		String setStatus, selStatus, slitems[], slitem[], slName, slValue;
		
		Iterator it = settings.keySet().iterator();
		while (it.hasNext()) {

			// Keys without " | " are skipped, and keys whose remaining text has no "|" are skipped
			// as well, so they draw nothing.
			setTitle = (String)it.next();
			setVal = (String)settings.get(setTitle);
			
			//... check if isn't null and has the order separator
			if (setTitle != null && setTitle.indexOf(" | ") != -1) {
				//... get title section
				setTitle = setTitle.substring(setTitle.indexOf(" | ")+3);
				// After the prefix is cut, "Mail|host" splits at its first "|" into the section
				// "Mail" and the setting name "host", which is also the form field name.
				if (setTitle != null && setTitle.indexOf("|") != -1) {
					//... draw Section...
					if (!curTitle.equals(setTitle.substring(0, setTitle.indexOf("|")))) {
						curTitle = setTitle.substring(0, setTitle.indexOf("|"));
      out.write("\r\n  <tr>\r\n    <td class=\"TD_Title\" colspan=\"4\">\r\n      <p>");
      out.print(curTitle);
      out.write("</p>\r\n    </td>\r\n  </tr>\r\n");
					}
					
					// ... get name
					setName = setTitle.substring(setTitle.indexOf("|")+1);					
					
					//... get value from file 
					setValSaved = null;
					// The saved file is looked up by setting name alone, so two sections sharing a
					// name read the same saved value.
					if (settingsSaved != null) setValSaved = (String)settingsSaved.get(setName);
					
					//... extract setting and value according to table
					slitem = PUtil.ExtractItem(setVal, "|");
					// The layout pieces are used by position: [0] kind, [1] max length or, for
					// pick, the option list, [2] size, [3] align, [4] label, [5] default. The
					// default applies only when the file has no value.
					if (setValSaved == null) { if (slitem != null && slitem.length >= 6) setValSaved = slitem[5];
					                          else setValSaved = ""; }
					// Kinds other than text, pass, pick and area draw no row.
					if ("text".equals(slitem[0])) {
						elem_title = slitem[4];
						elem_name = setName;
						elem_maxlen = slitem[1];
						elem_size = slitem[2];
						elem_align = slitem[3];
						elem_value = setValSaved;
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td width=\"200\">\r\n      <p align=\"right\">");
      out.print(elem_title);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=\"text\" id=\"");
      out.print(elem_name);
      out.write("\" name=\"");
      out.print(elem_name);
      out.write("\" maxlength=\"");
      out.print(elem_maxlen);
      out.write("\" size=\"");
      out.print(elem_size);
      out.write("\" class=\"Input\" style=\"text-align:");
      out.print(elem_align);
      out.write(";\" value=\"");
      out.print(elem_value);
      out.write("\">\r\n    </td>\r\n  </tr>\r\n");
					} else if ("pass".equals(slitem[0])) {
						elem_title = slitem[4];
						elem_name = setName;
						elem_maxlen = slitem[1];
						elem_size = slitem[2];
						elem_align = slitem[3];
						elem_value = setValSaved;
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td width=\"200\">\r\n      <p align=\"right\">");
      out.print(elem_title);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <input type=\"password\" id=\"");
      out.print(elem_name);
      out.write("\" name=\"");
      out.print(elem_name);
      out.write("\" maxlength=\"");
      out.print(elem_maxlen);
      out.write("\" size=\"");
      out.print(elem_size);
      out.write("\" class=\"Input\" style=\"text-align:");
      out.print(elem_align);
      out.write(";\" value=\"");
      out.print(elem_value);
      out.write("\">\r\n    </td>\r\n  </tr>\r\n");
					} else if ("pick".equals(slitem[0])) {
						elem_title = slitem[4];
						elem_name = setName;
						elem_maxlen = slitem[1];
						elem_size = slitem[2];
						elem_align = slitem[3];
						elem_value = setValSaved;
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td width=\"200\">\r\n      <p align=\"right\">");
      out.print(elem_title);
      out.write("&nbsp;</p>\r\n    </td>\r\n    <td class=\"TD_ItemData\" colspan=\"3\" align=\"left\">\r\n      <select id=\"");
      out.print(elem_name);
      out.write("\" name=\"");
      out.print(elem_name);
      out.write("\" class=\"SELECT_param\" style=\"width:");
      out.print(elem_size);
      out.write(";text-align:");
      out.print(elem_align);
      out.write(";\">\r\n");
						setStatus = slitem[1];
						// The option list is split on "::", and each entry on "_-_" into value and
						// label; "a_-_Alpha::b_-_Beta" gives two options, with the saved value "b"
						// marking Beta selected.
						slitems = PUtil.ExtractItem(setStatus, "::");
						for (int j = 0; j < slitems.length; j++) {
							// Entries with fewer than two pieces are skipped without an option.
							if (slitems[j] != null && (slitem = PUtil.ExtractItem(slitems[j], "_-_")) != null && slitem.length >= 2) {
								selStatus = "";
								if (elem_value.equals(slitem[0])) selStatus = "selected";
								slName = slitem[0];
								slValue = slitem[1];
      out.write("        \r\n        <option value=\"");
      out.print(slName);
      out.write('"');
      out.write(' ');
      out.print(selStatus);
      out.write('>');
      out.print(slValue);
      out.write("</option>\r\n");
							}
						}
      out.write("\r\n      </select>\r\n    </td>\r\n  </tr>\r\n");
					} else if ("area".equals(slitem[0])) {
						elem_title = slitem[4];
						elem_name = setName;
						elem_maxlen = slitem[1];
						elem_size = slitem[2];
						elem_align = slitem[3];
						elem_value = setValSaved;
      out.write("\r\n  <tr class=\"TR_FormTR\">\r\n    <td width=\"200\" valign=\"top\" align=\"right\"><br/>\r\n      ");
      out.print(elem_title);
      out.write("&nbsp;\r\n      <input type=\"text\" id=\"");
      out.print(elem_name+"_area");
      out.write("\" name=\"");
      out.print(elem_name+"_area");
      out.write("\" size=\"30\" class=\"Input_nobdr_ri_area\" value=\"");
      out.print(elem_value.length()+" / "+elem_maxlen+" [current/max]");
      out.write("\">\r\n    </td>\r\n    <td class=\"TD_ItemData\" height=\"105\" colspan=\"3\" align=\"center\">\r\n      <TEXTAREA id=\"");
      out.print(elem_name);
      out.write("\" name=\"");
      out.print(elem_name);
      out.write("\" rows=\"5\" cols=\"");
      out.print(elem_size);
      // Each key release cuts the text to the max length and refreshes the counter; for max 200
      // and 250 typed characters the text keeps 200 and the counter reads "200 / 200".
      out.write("\" onKeyUp=\"if (this.value.length > ");
      out.print(elem_maxlen);
      out.write(") this.value=this.value.substring(0,");
      out.print(elem_maxlen);
      out.write(");paramform.");
      out.print(elem_name+"_area");
      out.write(".value=this.value.length+'");
      out.print(" / "+elem_maxlen+" [current/max]");
      out.write("';\">");
      out.print(elem_value);
      out.write("</TEXTAREA>\r\n    </td>\r\n  </tr>\r\n");
					}
				} //if there is delimiter
			} //if not null
		}
      out.write("\r\n</form>\r\n  <tr class=\"TD_Title\">\r\n    <td colspan=\"4\" align=\"right\">\r\n      <input type=\"button\" class=\"BUTTON_mBtn\" name=\"Save\" value=\"Save\" onClick=\"javascript:UpdateConfig();\">\r\n    </td>\r\n  </tr>\r\n</table>\r\n");

}
      out.write(" \r\n\r\n    </td>\r\n  </tr>\r\n  <tr>\r\n    <td colspan=\"2\">\r\n      <div id=\"footer\">\r\n        ");
      out.write("<script language=\"javascript\">\r\n<!--\r\ntoday=new Date(); \r\ncurYear=today.getFullYear();\r\n//-->\r\n</script>\r\n<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" width=\"600\" align=\"center\">\r\n  <tr>\r\n    <td align=\"center\" class=\"CopyRightSentence\">\r\n      <font face=\"Verdana\"><span style=\"font-size:10pt;\">TOYSYS INFO v2.3.0 &copy; 2000-<SCRIPT LANGUAGE=\"JavaScript\">document.write(curYear);</SCRIPT> All rights reserved.</span></font>\r\n    </td>\r\n  </tr>\r\n</table>");
      out.write("\r\n      </div>\r\n    </td>\r\n  <tr>\r\n</table>\r\n</body>\r\n</html>\r\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly. Any other error first discards buffered output,
      // then goes to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
    } finally {
      // Runs on every path, including the early returns after a failed count, so the page context
      // is always handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
