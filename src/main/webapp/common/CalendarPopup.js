// CalendarPopup(divId): a month calendar shown in that div.
// select(input, anchorName, format) shows it beside the anchor and writes the chosen day into the
// input, in the format (MM, dd and yyyy are replaced).
function CalendarPopup(divId)
{
  this.divId = divId;
  this.input = null;
  this.format = 'MM/dd/yyyy';
  this.month = null;
  CalendarPopup.byDiv[divId] = this;
}
CalendarPopup.byDiv = {};

function CalendarPopup_pad(n)
{
  return (n < 10 ? '0' : '') + n;
}

CalendarPopup.prototype.formatDate = function (d)
{
  return this.format.replace('yyyy', d.getFullYear()).replace('MM', CalendarPopup_pad(d.getMonth() + 1))
    .replace('dd', CalendarPopup_pad(d.getDate()));
};

CalendarPopup.prototype.parseDate = function (s)
{
  var y = this.format.indexOf('yyyy'), m = this.format.indexOf('MM'), d = this.format.indexOf('dd');
  var date = new Date(parseInt(s.substr(y, 4), 10), parseInt(s.substr(m, 2), 10) - 1, parseInt(s.substr(d, 2), 10));
  return isNaN(date.getTime()) ? new Date() : date;
};

CalendarPopup.prototype.select = function (input, anchorName, format)
{
  this.input = input;
  if (format) this.format = format;
  var day = input.value ? this.parseDate(input.value) : new Date();
  this.month = new Date(day.getFullYear(), day.getMonth(), 1);
  var div = document.getElementById(this.divId);
  var anchor = document.getElementsByName(anchorName)[0] || document.getElementById(anchorName);
  if (anchor)
  {
    var x = 0, y = anchor.offsetHeight;
    for (var e = anchor; e; e = e.offsetParent) { x += e.offsetLeft; y += e.offsetTop; }
    div.style.position = 'absolute';
    div.style.left = x + 'px';
    div.style.top = y + 'px';
  }
  this.draw();
};

CalendarPopup.prototype.move = function (months)
{
  this.month = new Date(this.month.getFullYear(), this.month.getMonth() + months, 1);
  this.draw();
};

CalendarPopup.prototype.pick = function (dayOfMonth)
{
  this.input.value = this.formatDate(new Date(this.month.getFullYear(), this.month.getMonth(), dayOfMonth));
  this.hide();
};

CalendarPopup.prototype.hide = function ()
{
  document.getElementById(this.divId).style.visibility = 'hidden';
};

CalendarPopup.prototype.draw = function ()
{
  var me = "CalendarPopup.byDiv['" + this.divId + "']";
  var first = this.month.getDay();
  var days = new Date(this.month.getFullYear(), this.month.getMonth() + 1, 0).getDate();
  var html = '<table class="TABLE_Info" cellspacing="1" cellpadding="1"><tr class="TR_HeadTR">'
    + '<td><a href="javascript:' + me + '.move(-1)">&lt;</a></td>'
    + '<td colspan="5" align="center">' + CalendarPopup_pad(this.month.getMonth() + 1) + '/' + this.month.getFullYear()
    + '</td>'
    + '<td><a href="javascript:' + me + '.move(1)">&gt;</a></td></tr><tr class="TR_FormTR">';
  var names = ['S', 'M', 'T', 'W', 'T', 'F', 'S'];
  for (var i = 0; i < 7; i++) html += '<td align="center">' + names[i] + '</td>';
  html += '</tr><tr class="TD_ItemData">';
  for (i = 0; i < first; i++) html += '<td></td>';
  for (var d = 1; d <= days; d++)
  {
    if ((first + d - 1) % 7 == 0 && d > 1) html += '</tr><tr class="TD_ItemData">';
    html += '<td align="center"><a href="javascript:' + me + '.pick(' + d + ')">' + d + '</a></td>';
  }
  html += '</tr><tr class="TD_Title"><td colspan="7" align="right"><a href="javascript:' + me
    + '.hide()">Close</a></td></tr></table>';
  var div = document.getElementById(this.divId);
  div.innerHTML = html;
  div.style.visibility = 'visible';
};
