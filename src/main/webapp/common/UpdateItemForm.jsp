<%@ page contentType="text/html; charset=utf-8"
    import="com.toysys.*,HPM_DBManager.*,org.omg.CORBA.StringHolder,servlets.Download" %>
<%
  // The update form of the tables that have no update form of their own (SmartForward detail=0):
  // the counterpart of AddItemForm.jsp with the item's current values, posted as itemupdateform.
  new SessionCheck().isEvaluate(request, response);
  SessionInfo sessionUI = (SessionInfo) session.getAttribute("sessionUI");
  EvalError oEr = new EvalError();
  String strInfoName = request.getParameter("infoname");
  if (strInfoName == null) strInfoName = "";
  String strItemId = request.getParameter("itemid");
  if (strItemId == null) strItemId = "";

  StringHolder strId = new StringHolder(), strTitle = new StringHolder(), strEmail = new StringHolder();
  StringHolder strTabTP = new StringHolder(), strConfigs = new StringHolder();
  if (!oEr.eval(request, response, ORBUtil.getInstance().GetInfoDescByName(strInfoName, strId, strTitle, strEmail, strTabTP, strConfigs))) return;
  if (!PUtil.isRollAccepted(sessionUI.getID(), strId.value, "U", request, response)) {
    oEr.eval(request, response, -3014);
    return;
  }
  HP_InfoHeadHolder oInfoHead = new HP_InfoHeadHolder();
  if (!oEr.eval(request, response, ORBUtil.getInstance().GetInfoHeadByName(strInfoName, oInfoHead))) return;
  HP_ItemInfoHolder oItem = new HP_ItemInfoHolder();
  int nFound = ORBUtil.getInstance().GetItemByItemID(strInfoName, strTabTP.value, strItemId, oItem);
  if (!oEr.eval(request, response, nFound)) return;
  if (nFound < 1) {
    oEr.eval(request, response, -3016);
    return;
  }
  HP_InfoHead head = oInfoHead.value;
  HP_ItemInfo item = oItem.value;
  String[] columns = {"PARAM1", "PARAM2", "VAR0", "VAR1", "VAR2", "VAR3", "VAR4", "VAR5", "VAR6", "VAR7", "VAR8",
      "VAR9", "TEXT0", "TEXT1", "INTEGER0", "INTEGER1", "INTEGER2", "INTEGER3", "INTEGER4", "FLOAT0", "FLOAT1"};
  boolean bBig = "B".equalsIgnoreCase(strTabTP.value);
%>
<html>
<head>
<title><%= PUtil.htmlConv(strTitle.value) %> - Item Update - [<%= PUtil.htmlConv(strItemId) %>]</title>
<link rel="stylesheet" type="text/css" href="../inc/HAPPY.css">
<script language="JavaScript">
function UpdateItem()
{
  if (document.ItemUpdateForm.name.value == null || document.ItemUpdateForm.name.value == '')
  {
    alert("Please enter <%= PUtil.jsValConv(head.HEAD_NAME) %>!");
    return;
  }
  if (document.ItemUpdateForm.status.value == null || document.ItemUpdateForm.status.value == '')
  {
    alert("Please select an item <%= PUtil.jsValConv(head.HEAD_STATUS) %>!");
    return;
  }
  if (document.ItemUpdateForm.file1.value == document.ItemUpdateForm.file2.value && document.ItemUpdateForm.file1.value.length != 0)
  {
    alert("Please enter different FILENAME!");
    return;
  }
  if (confirm("Do you want to save the information?") != true) return;

  document.ItemUpdateForm.action = "../servlet/com.toysys.FileUploadProc";
  document.ItemUpdateForm.submit();
}

function OpenContacts (sOperator)
{
  openNewPage('EditUserContact.jsp?userid='+sOperator,'UserContactEdit','toolbar=yes,left=150,top=50,width=660,height=530,resizable=yes,scrollbars=yes');
}

function openNewPage (sURL, sName, sAttr)
{
  var myWin = window.open(sURL,sName,sAttr);
  myWin.focus();
}
</script>
</head>
<body bgcolor=green link="blue" vlink="purple" alink="red">
<br>
<table class="TABLE_Info" border="0" cellspacing="1" cellpadding="1" align="center">
<form name=ItemUpdateForm action="" enctype="multipart/form-data" method=post>
  <input type="hidden" name="formtype" value="itemupdateform">
  <input type="hidden" name="itemid" value="<%= PUtil.htmlValConv(strItemId) %>">
  <input type="hidden" name="tabtype" value="<%= PUtil.htmlValConv(strTabTP.value) %>">
  <input type="hidden" name="infoname" value="<%= PUtil.htmlValConv(strInfoName) %>">
  <input type="hidden" name="infotitle" value="<%= PUtil.htmlValConv(strTitle.value) %>">
  <input type="hidden" name="emailto" value="<%= PUtil.htmlValConv(strEmail.value) %>">
  <tr>
    <td width="605" class="TD_ItemHeader" colspan="4">
      <p>&nbsp;<%= PUtil.htmlConv(strTitle.value) %> - Update - [<%= PUtil.htmlConv(strItemId) %>]&nbsp;</p>
    </td>
  </tr>
  <tr class=TR_FormTR>
    <td class="TD_ItemHead" width="149"><p>&nbsp;<%= PUtil.htmlConv(head.HEAD_NAME) %>&nbsp;</p></td>
    <td class="TD_ItemInput" colspan="3">
      &nbsp;<input type="text" name=name class="Input" size="71" maxlength=200 value="<%= PUtil.htmlValConv(item.NAME) %>">
    </td>
  </tr>
  <tr class=TR_FormTR>
    <td class="TD_ItemHead" width="149"><p>&nbsp;<%= PUtil.htmlConv(head.HEAD_STATUS) %>&nbsp;</p></td>
    <td class="TD_ItemInput" colspan="3" align="left">
      &nbsp;<select name="status" class="SELECT_Status">
        <%= PUtil.getItemStatus(strInfoName) %>
      </select>
      <script language="javascript">document.ItemUpdateForm.status.value = '<%= PUtil.jsValConv(item.STATUS) %>';</script>
    </td>
  </tr>
  <tr class=TR_FormTR>
    <td class="TD_ItemHead" width="149"><p>&nbsp;<%= PUtil.htmlConv(head.HEAD_OPERATOR) %>&nbsp;</p></td>
    <input type="hidden" name=operator value="<%= PUtil.htmlValConv(sessionUI.getID()) %>">
    <td class="TD_ItemInput" colspan="3">
      <p>&nbsp;<%= PUtil.htmlConv(sessionUI.getFirstName() + " " + sessionUI.getLastName()) %>&nbsp;</p>
    </td>
  </tr>
<%
  for (int i = 0; i < columns.length; i++) {
    if (i >= 2 && !bBig) break;
    String col = columns[i], name = col.toLowerCase();
    String value = (String) HP_ItemInfo.class.getField(col).get(item);
    if ("1".equals(HP_InfoHead.class.getField("EN_" + col).get(head))) {
%>
  <tr class=TR_FormTR>
    <td class="TD_ItemHead" width="149"><p>&nbsp;<%= PUtil.htmlConv((String) HP_InfoHead.class.getField("HEAD_" + col).get(head)) %>&nbsp;</p></td>
    <td class="TD_ItemInput" colspan="3">
      &nbsp;<input type="text" name=<%= name %> class="Input" size="71" value="<%= PUtil.htmlValConv(value) %>">
    </td>
  </tr>
<%  } else { %>
  <input type="hidden" name=<%= name %> value="<%= PUtil.htmlValConv(value) %>">
<%  }
  }
  for (int f = 1; f <= 2; f++) {
    String stored = f == 1 ? item.FILE1 : item.FILE2;
    if ("1".equals(f == 1 ? head.EN_FILE1 : head.EN_FILE2)) {
%>
  <tr class=TR_FormTR>
    <td class="TD_ItemHead" width="149"><p>&nbsp;<%= PUtil.htmlConv(f == 1 ? head.HEAD_FILE1 : head.HEAD_FILE2) %>&nbsp;</p></td>
    <td class="TD_ItemInput" colspan="3">
      &nbsp;<%= stored.length() > Download.PREFIX_LENGTH ? PUtil.htmlConv(stored.substring(Download.PREFIX_LENGTH)) : "" %>
      &nbsp;<input type=file name=file<%= f %> class="Input" style="width:440;">
    </td>
  </tr>
<%  } else { %>
  <div style="display:none;"><input type=file name=file<%= f %> class="Input" style="width:440;"></div>
<%  }
  }
  if ("1".equals(head.EN_CONTENTS)) { %>
  <tr class=TR_FormTR>
    <td width="605" colspan="4"><p><%= PUtil.htmlConv(head.HEAD_CONTENTS) %>&nbsp;</p></td>
  </tr>
  <tr class=TR_FormTR>
    <td width="605" class="TD_ItemInput" height="105" colspan="4" align="center">
      <TEXTAREA name=contents rows=7 cols=72><%= PUtil.htmlConv(item.CONTENTS) %></TEXTAREA>
    </td>
  </tr>
<% } else { %>
  <input type="hidden" name=contents value="<%= PUtil.htmlValConv(item.CONTENTS) %>">
<% } %>
  <tr class=TR_FormTR>
    <td class="TD_ItemHead" width="149"><p>&nbsp;EMAIL TO&nbsp;</p></td>
    <td class="TD_ItemInput" colspan="3">
      &nbsp;<input type="text" name=emailtoadd class="Input" size="71" value="">
    </td>
  </tr>
</form>
  <tr class="TD_Title">
    <td colspan="4" align="right">
      <input type="button" class="BUTTON_mBtn" name="Contacts" value="Contacts" onClick="OpenContacts('<%= PUtil.jsValConv(sessionUI.getID()) %>');">
      <input type="button" class="BUTTON_mBtn" name="Save" value="Save" onClick="javascript:UpdateItem();">
      <input type="button" class="BUTTON_mBtn" name="Close" value="Close" onClick="window.close();">
    </td>
  </tr>
</table>
</body>
</html>
