/*
 * Stand-in for the personalisation SDK's mobile script (mobileScript.bin), served by stubs.server
 * (Personalisation). com.weldevex.dyjshandler.DYJSEngine calls DYMobile's setUserInitData,
 * setUserConditionsState, pageLoad, fireEvent, getAudiencesToReport and getWidgetById; the
 * widgets and audiences are the section's (DYO.sectionData, from its dynamic script).
 */
DYMobile = {
  initData: {},
  conditions: {},
  events: [],
  pageViews: 0,
  screenId: null,

  setUserInitData: function (json) {
    DYMobile.initData = JSON.parse(json);
  },

  setUserConditionsState: function (json) {
    DYMobile.conditions = JSON.parse(json);
  },

  pageLoad: function (json) {
    DYMobile.pageViews++;
    DYMobile.screenId = json ? JSON.parse(json).screenId : null;
  },

  fireEvent: function (json) {
    DYMobile.events.push(JSON.parse(json).name);
  },

  // A condition names a user condition by its path ("recommendationContext.type").
  condition: function (path) {
    var value = DYMobile.conditions;
    var keys = path.split('.');
    for (var i = 0; i < keys.length && value != null; i++) value = value[keys[i]];
    return value;
  },

  // The audiences whose conditions all hold and whose event (if any) was fired.
  getAudiencesToReport: function () {
    var ids = [];
    var audiences = DYO.sectionData.audiences || [];
    for (var i = 0; i < audiences.length; i++) {
      var audience = audiences[i];
      var member = !audience.event || DYMobile.events.indexOf(audience.event) >= 0;
      for (var key in (audience.conditions || {})) {
        if (String(DYMobile.condition(key)) !== String(audience.conditions[key])) member = false;
      }
      if (member) ids.push(audience.id);
    }
    return ids;
  },

  // The widget's feed, size and rules, or false when the section has no such widget.
  getWidgetById: function (id) {
    var widgets = DYO.sectionData.widgets || {};
    return widgets.hasOwnProperty(id) ? widgets[id] : false;
  }
};
