/*
 * Hosts one JavaScript scope on the Rhino engine and exposes the scripts' functions to Java.
 * resetJsScope builds a fresh global scope with window and console objects. Load then defines DY,
 * evaluates static.bin followed by the other script files, wires the Java bridges and timeout
 * helpers, and only then marks the engine ready. Each later call opens a context on the calling
 * thread, looks up an object such as DYO, DY or DYMobile in the shared scope, calls one of its
 * functions and converts the result to a String or JSON. Failures are logged and a default is
 * returned, and the context is always exited in finally.
 */
package com.weldevex.dyjshandler;

import com.weldevex.dylogger.DYLogger;
import com.weldevex.org.mozilla.javascript.ConsString;
import com.weldevex.org.mozilla.javascript.Context;
import com.weldevex.org.mozilla.javascript.Function;
import com.weldevex.org.mozilla.javascript.NativeArray;
import com.weldevex.org.mozilla.javascript.NativeJSON;
import com.weldevex.org.mozilla.javascript.Scriptable;
import com.weldevex.org.mozilla.javascript.ScriptableObject;
import com.weldevex.state.DYExperimentsState;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.weldevex.dyutils.str.DYStrUtils.buildStr;

public class DYJSEngine {
    /**
     * Property of DYO that holds the sequence functions and the sesLoadSeq value.
     */
    private static final String SEQS = "Seqs";

    private static final String DYMOBILE = "DYMobile";

    private static final String PAGE_LOAD = "pageLoad";

    private static final String GET_DYNAMIC_VARIABLE_VALUE = "getDynamicVariableValue";

    private static final String DY = "DY";

    private static final String DYO = "DYO";

    private static final String SET_VARIATION = "setVariation";

    private static final String OVERRIDE_OVERLAY_PARAMS = "overideOverlayParams";
    private static final String STATIC_FILE = "static.bin";

    /**
     * Set to true only by Load, after every file has been evaluated and setup has finished;
     * resetJsScope and deleteScope clear it.
     */
    private boolean mReady;

    /**
     * Global scope shared by every call; it is null before resetJsScope runs and after
     * deleteScope.
     */
    private Scriptable mJsScope;

    /**
     * The engine starts not ready; resetJsScope and then Load must run before the script accessors
     * return anything useful.
     */
    DYJSEngine() {
        mReady = false;
    }

    boolean isReady() {
        return mReady;
    }

    /**
     * Clears readiness first, then removes the DY, DYO and DYMobile globals one by one, ignoring
     * any that fail to delete, and finally drops the scope itself.
     */
    void deleteScope() {
        mReady = false;
        if (mJsScope != null) {
            String[] topLevelObjects = new String[]{DY,DYO, DYMOBILE};
            for (String topLevelObject : topLevelObjects) {
                try{
                    mJsScope.delete(topLevelObject);
                }catch (Exception e){}
            }
            mJsScope = null;
        }
    }

    /**
     * Reads the whole file and evaluates it in the shared scope, with fileName used as the
     * script's source name in error messages.
     */
    private void loadScriptFromFile(String filePath, String fileName, Context jsContext) throws IOException {
        DYLogger.d("Loading JS file=", fileName);

        FileInputStream fis = null;
        try {

            fis = new FileInputStream(filePath);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));

            String line;
            StringBuilder script = new StringBuilder();
            // readLine strips line terminators, so each line is re-terminated; otherwise a //
            // comment would swallow the line after it.
            while ((line = br.readLine()) != null) {
                script.append(line).append("\n");
            }


            // Closing the reader also closes the stream; the close in finally covers the case
            // where reading throws before this point.
            br.close();


            // Evaluation errors propagate to loadFiles, which turns them into a false result.
            jsContext.evaluateString(mJsScope, script.toString(), fileName, 0, null);

        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException ex) {
                }
        }
    }

    /**
     * Returns false as soon as any file fails to open, read or evaluate; files already evaluated
     * stay in the scope.
     */
    private boolean loadFiles(HashMap<String, String> jsFiles, Context jsContext) {
        DYLogger.d("Start loading js files");
        // Tracks the file currently being loaded, so the error log names the one that failed.
        String filename = STATIC_FILE;
        boolean loadedSuccessfully = true;

        try {
            // static.bin is evaluated before every other file. A map without that key fails here,
            // because a null path makes FileInputStream throw.
            loadScriptFromFile(jsFiles.get(STATIC_FILE), STATIC_FILE, jsContext);
            // Removing the entry changes the caller's map and keeps the loop from evaluating it
            // twice; the remaining files run in HashMap iteration order, which is unspecified.
            jsFiles.remove(STATIC_FILE);
            for (Map.Entry<String, String> jsFile : jsFiles.entrySet()) {
                filename = jsFile.getKey();
                loadScriptFromFile(jsFile.getValue(), filename, jsContext);
            }
        } catch (Throwable e) {
            // Thread counts taken from a fresh snapshot are attached to the error report.
            int threadsStep = getNumberOfThreads();
            int activeThreadsStep = getNumberOfActiveThreads();
            String msg = "Error loading javaScript filename=" + filename +
                    ", err=" + e.getMessage() +
                    ", threadsNum=" + threadsStep +
                    ", activeThreads=" + activeThreadsStep;
            DYLogger.sendErrorLogMsg(e, msg);
            DYLogger.e(e, msg);
            loadedSuccessfully = false;
        }
        DYLogger.d("Loading js files done success=", loadedSuccessfully);
        return loadedSuccessfully;
    }

    /**
     * Counts every live thread in the snapshot returned by Thread.getAllStackTraces.
     */
    private int getNumberOfThreads() {
        Set<Thread> allThreads = Thread.getAllStackTraces().keySet();
        return allThreads.size();
    }

    /**
     * Counts only the threads in the RUNNABLE state at the moment of the snapshot.
     */
    private int getNumberOfActiveThreads() {
        Set<Thread> allThreads = Thread.getAllStackTraces().keySet();
        int activeThreads = 0;
        for (Thread thread : allThreads) {
            if (thread.getState() == Thread.State.RUNNABLE)
                activeThreads += 1;
        }
        return activeThreads;
    }

    /**
     * Discards the old scope and readiness, then builds the standard JavaScript globals plus
     * minimal window and console objects. Returns false if any step throws, which leaves the scope
     * either null or partly built.
     */
    boolean resetJsScope() {
        mReady = false;
        mJsScope = null;
        boolean isSuccess = true;
        try {
            Context jsContext = openJsContext();
            mJsScope = jsContext.initStandardObjects();
            // window starts empty; setupObjectsAndCompileFunctions later adds window.DY to it.
            jsContext.evaluateString(mJsScope, "window = { }", null, 1, null);
            //define a console object for logging in javascript
            jsContext.evaluateString(mJsScope, "console = { log : function(msg) {\n" +
                    "com.weldevex.dylogger.DYLogger.d('JSLogger: ' + msg);\n" +
                    "} }", null, 1, null);
            DYLogger.d("JS scope was reset");
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, buildStr("Error in resetJsScope"));
            DYLogger.e(e, buildStr("Falid to reset sEngine err=", e.getMessage()));
            isSuccess = false;
        } finally {
            closeJsContext();
        }

        return isSuccess;
    }


    /**
     * Expects the scope built by resetJsScope. The ready flag is set only when every file loads
     * and both setup steps finish. A failed file load skips setup and leaves the flag untouched,
     * and any thrown error is logged with the section ID.
     */
    void Load(HashMap<String, String> jsFilesToLoad, String sectionId) {
        try {
            Context jsContext = openJsContext();
            initDyObject(jsContext, sectionId);
            //try loading the script from file - js
            if (loadFiles(jsFilesToLoad, jsContext)) {
                setupObjectsAndCompileFunctions(jsContext);
                callSetupFunctions(jsContext);
                mReady = true;
            }
        } catch (Throwable e) {
            DYLogger.sendErrorLogMsg(e, buildStr("Error in loading javascript files sectionId=", sectionId));
            DYLogger.e(e, buildStr("Falid to Load jsEngine err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * sectionId is inserted into the script unquoted, so it is evaluated as a JavaScript
     * expression: "8765" yields DY.scsec = 8765, a number. DY.API queues each call's arguments in
     * DY.API.actions and creates that array on first use.
     */
    private void initDyObject(Context jsContext, String sectionId) {
        //init the DY object
        String dyStr = String.format("DY = {scsec : %s ,API: function(){(DY.API.actions = DY.API.actions || []).push(arguments)}};", sectionId);
        jsContext.evaluateString(mJsScope, dyStr, null, 1, null);
    }

    /**
     * DYO.MobileBridge and the StorageUtils functions are assigned onto objects that the loaded
     * scripts must already have created, so this method runs only after loadFiles succeeds.
     */
    private void setupObjectsAndCompileFunctions(Context jsContext) {
        // Minimal document and location objects give scripts that read location fields an empty
        // string instead of a reference error.
        jsContext.evaluateString(mJsScope, "document = { location: '' }", null, 1, null);
        jsContext.evaluateString(mJsScope, "location = { href: '' }", null, 1, null);
        jsContext.evaluateString(mJsScope, "window.DY = DY", null, 1, null);
        //define mobile bridge
        jsContext.evaluateString(mJsScope, "DYO.MobileBridge = com.weldevex.dyjshandler.DYMobileBridge;", null, 1, null);
        compileStorageUtils(jsContext, DYO);
        compileStorageUtils(jsContext, DY);
        //define java bridge for timeout functions
        ScriptableObject.putProperty(mJsScope, "gateway", Context.javaToJS(new DYJSTimeoutUtils(mJsScope), mJsScope));
        //compile DY js timeout functions
        jsContext.evaluateString(mJsScope, DYJSConstants.TIME_OUT_FUNCTIONS, null, 1, null);
        //setup DY.Detectors:
        Scriptable dyJsScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DY);
        // DY.Detectors is replaced with an empty object, and registering DYJSDetectors as a
        // JavaScript class is attempted with any failure ignored.
        ScriptableObject.putProperty(dyJsScope, "Detectors", new DYJSEmptyObject());
        try {
            ScriptableObject.defineClass(mJsScope, DYJSDetectors.class);
        } catch (Throwable e) {
        }
    }

    /**
     * Calls DYO.Seqs.loadSequences(-1) only while the handler's experiment state is DY_NOT_READY;
     * in any other state nothing runs.
     */
    private void callSetupFunctions(Context jsContext) {
        Scriptable seqsScope = (Scriptable) ScriptableObject.getProperty((Scriptable) ScriptableObject.getProperty(mJsScope, DYO), SEQS);
        if ((DYJSHandler.getInstance()).getExpState() == DYExperimentsState.DY_NOT_READY) {
            executeFunction("loadSequences", new Object[]{-1}, jsContext, seqsScope);
        }
    }

    /**
     * Assigns StorageUtils functions on the named global, each forwarding to the matching static
     * method of DYJSStorageUtils. The target StorageUtils object must already exist, or evaluation
     * throws.
     */
    private void compileStorageUtils(Context jsContext, String scope) {
        jsContext.evaluateString(mJsScope, scope + ".StorageUtils.get = function(name,storage,options) {\n" +
                "return com.weldevex.dyjshandler.DYJSStorageUtils.get(name,storage,options);\n" +
                "};", "", 1, null);
        jsContext.evaluateString(mJsScope, scope + ".StorageUtils.set = function(name,value,storage,options) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.set(name,value,storage,options);\n" +
                "};", "", 1, null);
        jsContext.evaluateString(mJsScope, scope + ".StorageUtils.set = function(name,value,storage) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.set(name,value,storage);\n" +
                "};", "", 1, null);
        jsContext.evaluateString(mJsScope, scope + ".StorageUtils.remove = function(name,storage,options) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.remove(name,storage,options);\n" +
                "};", "", 1, null);
        jsContext.evaluateString(mJsScope, scope + ".StorageUtils.forceCookies = function(force) {\n" +
                "com.weldevex.dyjshandler.DYJSStorageUtils.forceCookies(force);\n" +
                "};", "", 1, null);
    }

    /**
     * Enters a context on the current thread, and each call must be paired with closeJsContext,
     * which the callers do in finally. Optimization level -1 runs scripts in interpreted mode.
     * Turning off primitive wrapping makes Java strings and numbers passed to scripts arrive as
     * JavaScript primitives.
     */
    private Context openJsContext() {
        Context result = Context.enter();
        result.setOptimizationLevel(-1);
        result.getWrapFactory().setJavaPrimitiveWrap(false);
        return result;
    }

    /**
     * Exits the context entered on this thread.
     */
    private void closeJsContext() {
        Context.exit();
    }

    /**
     * Calls the function stored under functionName on thisObject, using thisObject as the
     * function's this and the shared scope as its scope. The lookup and cast sit outside the try,
     * so a missing function throws to the caller's catch. An error inside the JavaScript is only
     * logged and yields null.
     */
    private Object executeFunction(String functionName,
                                   Object[] args, Context jsContext,
                                   Scriptable thisObject) {
        Function function;
        Object result = null;
        function = (Function) thisObject.get(functionName, thisObject);
        try {
            result = function.call(jsContext, mJsScope, thisObject, args);
        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Error executing JS function err=", e.getMessage()));
        }
        return result;
    }

    /**
     * Calls DYO.getDynamicVariableValue with the given arguments and returns the raw JavaScript
     * result, or null on any failure.
     */
    Object getDynamicVariableValue(Object[] args) {
        Object result = null;
        try {
            Context jsContext = openJsContext();
            Scriptable dyScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            result = executeFunction(GET_DYNAMIC_VARIABLE_VALUE, args, jsContext, dyScope);
        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call getDynamicVariableValue err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return result;
    }


    /**
     * Calls DY.Experiments.getExperiments with DY.Experiments as this; a result that is not a
     * string ends in the catch, and null is returned.
     */
    String getExperiments(Object[] args) {
        String result = null;
        try {
            Context jsContext = openJsContext();
            Scriptable experimentsScope = (Scriptable) getLastNestedFunctionScpoe("DY.Experiments");
            result = safeStringConversion(executeFunction("getExperiments", args, jsContext, experimentsScope));
        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call getExperiments err=", e.getMessage(), ", jsonString=", result));
        } finally {
            closeJsContext();
        }

        return result;
    }

    /**
     * ConsString is a lazily joined string that is not a java.lang.String, so it is flattened
     * through Context.toString. Any other value is cast directly, and null stays null.
     */
    private String safeStringConversion(Object object) {
        return object instanceof ConsString ? Context.toString(object) : (String) object;
    }

    /*
            this method is resposible to fetch the function owner - function called from obuect of some object in JS
            for example if we have function A(){}
            and object obj = {object_function : A}
            and then we have obj.object_function()
            so in this case obj will be returned
         */
    private Scriptable getLastNestedFunctionScpoe(String functionName) {
        if (functionName == null) return null;

        // Walks one property per dotted segment, starting from the global scope. For
        // "DY.Experiments" the loop moves to DY and then to DY.Experiments, which is returned. A
        // missing segment makes the cast fail, and the exception reaches the caller.
        String[] functionArray = functionName.split("\\.");
        Scriptable parentScope = mJsScope;
        if (functionArray.length == 1) {
            parentScope = (Scriptable) ScriptableObject.getProperty(mJsScope, functionArray[0]);
        } else {
            for (String functionStr : functionArray) {
                parentScope = (Scriptable) ScriptableObject.getProperty(parentScope, functionStr);
            }
        }
        return parentScope;
    }


    /**
     * Turns the JSON into a JavaScript object, passes it through DYO.overideOverlayParams and
     * converts the returned object back to JSON. If any step fails, the original object is
     * returned unchanged.
     */
    JSONObject sanitizeOverlayParams(JSONObject overlayParams) {
        JSONObject resultOverlayParams = overlayParams;
        try {
            Context jsContext = openJsContext();
            Scriptable dyScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            //get the js function result - its an object so we convert it to json
            Object resultScript = executeFunction(OVERRIDE_OVERLAY_PARAMS,
                    new Object[]{NativeJSON.parse(jsContext, mJsScope, overlayParams.toString(), new NullCallable())}, jsContext, dyScope);
            // A script result that does not stringify to a JSON object text makes this line throw,
            // so the input is kept.
            resultOverlayParams = new JSONObject((String) NativeJSON.stringify(jsContext, mJsScope, resultScript, null, null));

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call sanitizeOverlayParams err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return resultOverlayParams;
    }



    /**
     * Calls DYO.setVariation for its side effects. Errors raised inside the script are logged by
     * executeFunction, so the debug line below is still reached.
     */
    public void setVariation(Object[] args) {
        try {
            Context jsContext = openJsContext();
            Scriptable dyScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            executeFunction(SET_VARIATION, args, jsContext, dyScope);
            DYLogger.d("setVariation called with no errors");

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call setVariation err=", e.getMessage()));
        } finally {
            closeJsContext();
        }

    }

    /**
     * Calls DYO.smartObject and converts the returned object to JSON. Returns null on any failure,
     * including a result that does not stringify to a JSON object.
     */
    JSONObject getSmartObject(Object[] args) {
        String func = "smartObject";
        JSONObject smartObjectsToLoad = null;

        try {
            Context jsContext = openJsContext();
            Scriptable dyScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            Object result = executeFunction(func, args, jsContext, dyScope);
            smartObjectsToLoad = new JSONObject((String) NativeJSON.stringify(jsContext, mJsScope, result, null, null));

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return smartObjectsToLoad;
    }

    /**
     * Reads the sesLoadSeq property of DYO.Seqs rather than calling a function. A non-string value
     * goes through String.valueOf, so a Double 4.0 becomes "4.0"; on failure "-1" is returned.
     */
    String getSesLoadSeq() {
        String func = "smartObject";
        String result = "-1";
        try {
            Context jsContext = openJsContext();
            String seqsFunction = DYO + "." + SEQS;
            Scriptable seqsScope = (Scriptable) getLastNestedFunctionScpoe(seqsFunction);
            Object sesLoadObject = seqsScope.get("sesLoadSeq", seqsScope);
            result = sesLoadObject instanceof String ? (String) sesLoadObject : String.valueOf(sesLoadObject);
        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return result;
    }

    /**
     * Forwards the arguments to DYMobile.setUserConditionsState; nothing is returned to the
     * caller.
     */
    void setUserConditions(Object[] args) {
        String func = "setUserConditions";
        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            executeFunction("setUserConditionsState", args, jsContext, dyMobileScope);

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Forwards the arguments to DYMobile.setUserInitData; nothing is returned to the caller.
     */
    void setUserInitData(Object[] args) {
        String func = "setUserInitData";
        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            executeFunction(func, args, jsContext, dyMobileScope);

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Copies the array returned by DYMobile.getAudiencesToReport into a JSONArray. The result is
     * never null: if the call or the NativeArray cast fails, the caller gets an empty array.
     */
    JSONArray getAudiences() {
        String func = "getAudiences";
        JSONArray audiences = new JSONArray();

        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            Object experimentsToLoad = executeFunction("getAudiencesToReport", new Object[]{}, jsContext, dyMobileScope);
            Object[] audiencesArray = ((NativeArray) experimentsToLoad).toArray();
            if (audiencesArray != null) {
                for (Object audience : audiencesArray) {
                    audiences.put(audience);
                }
            }

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return audiences;
    }

    /**
     * Forwards the arguments to DYMobile.fireEvent; neither results nor script errors are reported
     * back.
     */
    void fireEvent(Object[] args) {
        String func = "fireEvent";
        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = ((Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE));
            executeFunction(func, args, jsContext, dyMobileScope);

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * args must hold at least five entries, with a Java Object[] at index 4. That entry is
     * replaced in the caller's array by a JavaScript array before DY.Experiments.logVariations
     * runs. The returned object is converted to JSON, or null is returned on any failure.
     */
    JSONObject logVariations(Object[] args) {
        String func = "logVariations";
        JSONObject variationsToLog = null;
        try {
            Context jsContext = openJsContext();
            Object[] expList = (Object[]) args[4];
            args[4] = jsContext.newArray(mJsScope, expList);
            Scriptable experimentsScope = (Scriptable) getLastNestedFunctionScpoe("DY.Experiments");
            Object result = executeFunction(func, args, jsContext, experimentsScope);
            variationsToLog = new JSONObject((String) NativeJSON.stringify(jsContext, mJsScope, result, null, null));

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return variationsToLog;
    }

    /**
     * Calls DY.DataCollection.spv. The result must be a java.lang.String; otherwise the cast fails
     * and null is returned.
     */
    String getSpv(Object[] args) {
        String func = "spv";
        String spv = null;
        try {
            Context jsContext = openJsContext();
            Scriptable dataCollectionScope = (Scriptable) getLastNestedFunctionScpoe("DY.DataCollection");
            Object spvObj = executeFunction(func, args, jsContext, dataCollectionScope);
            spv = (String) spvObj;

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", func, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }

        return spv;
    }

    /**
     * Calls DYMobile.pageLoad with no arguments when screenId is null, or otherwise with one JSON
     * string such as {"screenId":"home"}.
     */
    void pageLoad(String screenId) {
        String functionName = PAGE_LOAD;
        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            Object[] args = new Object[]{};
            if (screenId != null) {
                JSONObject obj = new JSONObject();
                obj.putOpt("screenId", screenId);
                args = new Object[]{obj.toString()};
            }
            executeFunction(functionName, args, jsContext, dyMobileScope);

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", functionName, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
    }

    /**
     * Calls DYMobile.getWidgetById. A Boolean result is treated as no widget and gives null, as
     * does any failure.
     */
    JSONObject getWidgetById(Object[] args) {
        JSONObject widgetJSON = null;
        String functionName = "getWidgetById";
        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            Object widget = executeFunction(functionName, args, jsContext, dyMobileScope);
            if (!(widget instanceof Boolean)) {
                widgetJSON = new JSONObject((String) NativeJSON.stringify(jsContext, mJsScope, widget, null, null));
            }

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call ", functionName, " err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return widgetJSON;
    }

    /**
     * Reads DYO.version directly; a missing value, or one that is not a Double, fails the cast and
     * -1.0 is returned.
     */
    double getScriptVersion() {
        double id = -1.0;
        try {
            Context jsContext = openJsContext();
            Scriptable dyScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYO);
            id = (Double) dyScope.get("version", dyScope);
            DYLogger.d(buildStr("getScriptVersion returnd id=", id));
        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call getScriptVersion err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return id;

    }

    /**
     * Expects DYMobile.getProductActivityData to return JSON text, which is parsed into the
     * result. Returns null on any failure, including a null or non-string result.
     */
    JSONObject getProductActivityDataRequest(Object[] args) {
        JSONObject jsonObject = null;
        String functionName = "getProductActivityData";
        try {
            Context jsContext = openJsContext();
            Scriptable dyMobileScope = (Scriptable) ScriptableObject.getProperty(mJsScope, DYMOBILE);
            String jsonStr = (String) executeFunction(functionName, args, jsContext, dyMobileScope);
            jsonObject = new JSONObject(jsonStr);

        } catch (Throwable e) {
            DYLogger.e(e, buildStr("Failed to call getProductActivityDataRequest err=", e.getMessage()));
        } finally {
            closeJsContext();
        }
        return jsonObject;
    }

}
