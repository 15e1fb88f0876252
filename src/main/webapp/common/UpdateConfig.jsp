<%@ page contentType="text/html; charset=utf-8"
    import="com.toysys.*,HPM_DBManager.HP_ParamInfoArrHolder,java.io.*,java.util.*" %>
<%
  // Save of EditConfig.jsp: writes the posted settings into the file of the CONFIGFILE row of that
  // configtype, as NAME=VALUE lines under [Section] lines (a backslash as \\, a line break as \n),
  // then goes back to EditConfig.jsp.
  new SessionCheck().isEvaluateAdmin(request, response);
  EvalError err = new EvalError();
  String configType = request.getParameter("configtype");
  if (configType == null) configType = "";

  String configFile = "";
  TreeMap<String, StringBuffer> sections = new TreeMap<String, StringBuffer>();
  HP_ParamInfoArrHolder arrHolder = new HP_ParamInfoArrHolder();
  for (int start = 1; ; start++) {
    int count = ORBUtil.getInstance().GetParamInfoByParamValue(configType, "", start, 100, arrHolder);
    if (!err.eval(request, response, count)) return;
    for (int i = 0; i < count; i++) {
      String value = arrHolder.value[i].VALUE;
      if ("CONFIGFILE".equalsIgnoreCase(value)) {
        configFile = arrHolder.value[i].DISPLAY;
      } else if (value.indexOf("|") != -1) {
        String section = value.substring(0, value.indexOf("|")), name = value.substring(value.indexOf("|") + 1);
        String posted = request.getParameter(name);
        if (posted == null) continue;
        if (!sections.containsKey(section)) sections.put(section, new StringBuffer());
        sections.get(section).append(name).append('=')
            .append(posted.replace("\\", "\\\\").replace("\r\n", "\n").replace("\n", "\\n")).append('\n');
      }
    }
    if (count < 100) break;
  }

  if (!configFile.equals("")) {
    File file = ServerConfig.getInstance().resolve(configFile);
    Writer w = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
    try {
      for (Iterator<String> it = sections.keySet().iterator(); it.hasNext(); ) {
        String section = it.next();
        w.write("[" + section + "]\n" + sections.get(section));
      }
    } finally {
      w.close();
    }
  }
  response.sendRedirect("EditConfig.jsp?configtype=" + java.net.URLEncoder.encode(configType, "UTF-8"));
%>
