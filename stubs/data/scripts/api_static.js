/*
 * Stand-in for the personalisation SDK's static script (static.bin), served by stubs.server
 * (Personalisation). com.weldevex.dyjshandler.DYJSEngine makes DY before loading it and then
 * reads DYO.StorageUtils and DY.StorageUtils (it puts its own functions on them), DYO.version,
 * DYO.Seqs (loadSequences, sesLoadSeq), DYO.getDynamicVariableValue, DYO.smartObject,
 * DYO.overideOverlayParams, DYO.setVariation, DY.Experiments (getExperiments, logVariations) and
 * DY.DataCollection.spv. Section data (DYO.sectionData) comes from the section's dynamic script.
 */
DYO = {
  version: 1.1,
  StorageUtils: {},
  sectionData: { widgets: {}, audiences: [] },
  variations: {},

  // A session's loads are counted: -1 starts the next load, any other number sets it.
  Seqs: {
    sesLoadSeq: '-1',
    loads: 0,
    loadSequences: function (seq) {
      this.loads = seq < 0 ? this.loads + 1 : seq;
      this.sesLoadSeq = String(this.loads);
    }
  },

  // The section sets no variables: every variable keeps the app's default.
  getDynamicVariableValue: function (name) {
    var vars = DYO.sectionData.variables || {};
    return vars.hasOwnProperty(name) ? vars[name] : null;
  },

  // A smart object's properties, as far as the section defines the object.
  smartObject: function (id) {
    var objects = DYO.sectionData.smartObjects || {};
    return objects.hasOwnProperty(id) ? { soProps: objects[id] } : {};
  },

  overideOverlayParams: function (params) {
    return params;
  },

  setVariation: function (expId, varId) {
    DYO.variations[expId] = varId;
  }
};

DY.StorageUtils = {};

DY.Experiments = {
  // The experiments and variations the user is in, "exp:var" joined by commas.
  getExperiments: function () {
    var list = [];
    for (var exp in DYO.variations) list.push(exp + ':' + DYO.variations[exp]);
    return list.join(',');
  },

  logVariations: function (date, expId, versionData, attributionProps, varIds) {
    DYO.setVariation(expId, varIds[0]);
    return { date: date, exp: expId, ver: versionData, attProps: attributionProps, vars: varIds };
  }
};

DY.DataCollection = {
  // Screens seen in this session.
  spv: function () {
    return String(typeof DYMobile === 'undefined' ? 0 : DYMobile.pageViews);
  }
};
