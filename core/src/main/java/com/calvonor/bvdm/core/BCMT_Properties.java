/*
 * Eagerly created singleton that loads two parameter files (current and factory-default) and a GUI
 * data dictionary, then builds one text container for each GUI screen area and component kind. The
 * directories come from the CONFIG_FILES_PATH and GUI_FILES_PATH system properties, and an empty
 * path is used when either is unset. A meta-lookup container is loaded first: each GUI container's
 * file name is the meta-lookup value under one of the string keys declared below, so that
 * container must be initialized before any of the others are built. Every other container is built
 * first and initialized in a single block at the end of the constructor. Callers reach the shared
 * instances only through getSingleton() and the getters, and no setters exist.
 */
package com.calvonor.bvdm.core;

import com.calvonor.bvdm.utils.BTC_ParametersContainer;

/**
 * Singleton holding the parameter, dictionary and GUI text containers.
 */
public class BCMT_Properties {

	/**
	 * The only key declared final. Being a compile-time constant, it would keep its value even if
	 * the singleton were built before it; the constructor does not read it.
	 */
	public static final String CONNECTION_PING_KA_BORDERS = "CONNECTION_PING_KA_BORDERS";
	/**
	 * These keys are attribute names looked up in the meta-lookup container, and each value found
	 * there is the file name of one GUI text container. They are not final, so they rely on being
	 * declared above the static singleton field. Static initializers run in textual order, so if
	 * the singleton were created first, the constructor would read these fields as null.
	 */
	public static String DIAGNOSTIC_LABELS = "DIAGNOSTIC_LABELS";
	public static String DIAGNOSTIC_BORDERS = "DIAGNOSTIC_BORDERS";
	public static String ACTIVATION_LABELS = "ACTIVATION_LABELS";
	public static String ACTIVATION_BORDERS = "ACTIVATION_BORDERS";
	public static String ACTIVATION_TEXTAREAS = "ACTIVATION_TEXTAREAS";
	public static String ACTIVATION_BUTTONS = "ACTIVATION_BUTTONS";
	public static String CONFIGURATION_LABELS = "CONFIGURATION_LABELS";
	public static String CONFIGURATION_CHECKBOXES = "CONFIGURATION_CHECKBOXES";
	public static String CONFIGURATION_BORDERS = "CONFIGURATION_BORDERS";
	public static String CONFIGURATION_RADIOBUTTONS = "CONFIGURATION_RADIOBUTTONS";
	public static String CONFIGURATION_TEXTAREAS = "CONFIGURATION_TEXTAREAS";
	public static String CONFIGURATION_BUTTONS = "CONFIGURATION_BUTTONS";
	public static String CONNECTION_PROFILE_LABELS = "CONNECTION_PROFILE_LABELS";
	public static String CONNECTION_PROFILE_BUTTONS = "CONNECTION_PROFILE_BUTTONS";
	public static String CONNECTION_PROFILE_BORDERS = "CONNECTION_PROFILE_BORDERS"; 
	public static String CONNECTION_PROFILE_RADIOBUTTONS = "CONNECTION_PROFILE_RADIOBUTTONS"; 
	public static String CONNECTION_PROFILE_CHECKBOXES = "CONNECTION_PROFILE_CHECKBOXES"; 
	public static String ADVANCED_CONNECTION_PROFILE_LABELS = "ADVANCED_CONNECTION_PROFILE_LABELS";
	public static String ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS = "ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS"; 
	public static String ADVANCED_CONNECTION_PROFILE_CHECKBOXES  = "ADVANCED_CONNECTION_PROFILE_CHECKBOXES";  
	public static String ADVANCED_CONNECTION_PROFILE_BORDERS = "ADVANCED_CONNECTION_PROFILE_BORDERS";
	public static String GPS_LABELS = "GPS_LABELS"; 
	public static String GPS_BORDERS = "GPS_BORDERS"; 
	public static String GPS_CHECKBOXES = "GPS_CHECKBOXES";
	public static String GPS_RADIOBUTTONS = "GPS_RADIOBUTTONS";
	public static String GPS_TEXTAREAS = "GPS_TEXTAREAS";
	/**
	 * Read twice by the constructor, for guiSettingsDictionaryLookupParametersContainer and
	 * settingsDictionaryLookupParametersContainer, so two separate containers load the same file
	 * name.
	 */
	public static String SETTINGS = "SETTINGS"; 
	/**
	 * Key whose meta-lookup value names the file behind gpsDictionaryLookupParametersContainer.
	 */
	public static String GPS = "GPS"; 
	/**
	 * Key whose meta-lookup value names the file behind
	 * overTheAirSettingsDictionaryLookupParametersContainer.
	 */
	public static String OTA = "OTA";
	//static instance of this Singleton class; 
	private static BCMT_Properties properties = new BCMT_Properties();
	/**
	 * Instance initializers run at the start of the private constructor, which runs while the
	 * class is first initialized. Both system properties must therefore be set before anything
	 * first touches BCMT_Properties, or the null branch with an empty path is taken.
	 */
	String xmlConfigFilesPath = System.getProperty("CONFIG_FILES_PATH");
	/**
	 * Directory for the data dictionary, the meta-lookup file and every GUI text file; null
	 * selects the empty-path branch in the constructor.
	 */
	String xmlGuiConfigFilesPath = System.getProperty("GUI_FILES_PATH");
    /**
     * Loaded from BTXML_BCMTParameters.xml with backslash expansion turned off before
     * initialize().
     */
    private BTC_ParametersContainer parametersContainer;
    /**
     * Loaded the same way from BTXML_FactoryDefaultBCMTParameters.xml, giving a second, separate
     * set of parameters beside the current ones.
     */
    private BTC_ParametersContainer factoryParametersContainer;
    /**
     * Built from BTXML_GUI_Dictionary.xml in the GUI directory; it is initialized only after all
     * the GUI containers have been created.
     */
    private DataDictionaryInfoContainer dataDictionaryParametersContainer;
    /**
     * Each container from here down holds GUI component text for one screen area and component
     * kind. Its file name is read from the meta-lookup container under the matching key constant.
     */
    private BTC_GuiComponentTextParametersContainer diagnosticLabelDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer diagnosticBorderDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer overTheAirSettingsDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer guiSettingsDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer gpsDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer connectionProfileLabelDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer connectionProfileButtonDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer connectionProfileCheckBoxDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer connectionProfileBorderDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer connectionProfileRadioButtonDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer advancedConnectionProfileLabelDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer advancedConnectionProfileCheckBoxDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer advancedConnectionProfileBorderDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer advancedConnectionProfileRadioButtonDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer gpsLabelDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer gpsBorderDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer gpsCheckboxDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer gpsRadioButtonDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer gpsTextAreaDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer activationLabelDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer activationButtonDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer activationBorderDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer activationTextAreaDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer configurationLabelDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer configurationCheckboxDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer configurationBorderDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer configurationRadioButtonDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer configurationTextAreaDictionaryLookupParametersContainer;
    private BTC_GuiComponentTextParametersContainer configurationButtonDictionaryLookupParametersContainer;
    /**
     * Built from the same SETTINGS meta-lookup value as
     * guiSettingsDictionaryLookupParametersContainer, but as a distinct object initialized on its
     * own.
     */
    private BTC_GuiComponentTextParametersContainer settingsDictionaryLookupParametersContainer;
    /**
     * Maps the key constants to file names; every other GUI container depends on it being
     * initialized first.
     */
    private BTC_GuiComponentTextParametersContainer metaLookupParametersContainer;
    

	/**
	 * Returns the instance made during class initialization, so every caller shares one set of
	 * containers. The JVM runs class initialization once under its own lock, so the constructor
	 * runs once even with concurrent first callers. An unchecked exception thrown in the
	 * constructor surfaces as ExceptionInInitializerError on first use.
	 */
	public static BCMT_Properties getSingleton() {
		return properties;
	}
	
	/**
	 * Private, so the only instance is the static one. Control runs in three steps: choose the
	 * parameter-file directory, choose the GUI directory and build the meta-lookup plus the GUI
	 * containers, then initialize everything else.
	 */
	private BCMT_Properties() {
		// A null property falls back to an empty directory string; the file names are the same in
		// both branches.
		if (xmlConfigFilesPath != null) {
        	// The current parameters and the factory defaults sit side by side in the same
        	// directory.
        	parametersContainer = new BTC_ParametersContainer(xmlConfigFilesPath, "BTXML_BCMTParameters.xml");
        	factoryParametersContainer = new BTC_ParametersContainer(xmlConfigFilesPath, "BTXML_FactoryDefaultBCMTParameters.xml");
		} else {
        	// Same two files, with an empty directory argument in place of the unset property.
        	parametersContainer = new BTC_ParametersContainer("", "BTXML_BCMTParameters.xml");
        	factoryParametersContainer = new BTC_ParametersContainer("", "BTXML_FactoryDefaultBCMTParameters.xml");
		}

		// Both branches build the same set of containers and differ only in the directory
		// argument, so any new container must be added to both.
		if (xmlGuiConfigFilesPath != null  ) {
        	// Only constructed here; initialize() for the data dictionary is called later with the
        	// rest.
        	dataDictionaryParametersContainer = new DataDictionaryInfoContainer(xmlGuiConfigFilesPath, "BTXML_GUI_Dictionary.xml");
        	// The meta-lookup file has a fixed name, unlike the GUI text files, whose names it
        	// supplies.
        	metaLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, "BTXML_MetaLookup_Data.xml");
        	// Must run before the next line, because every following constructor reads a file name
        	// through getAttributeValue on this container. Moving it into the later initialize
        	// block would make those reads happen on a container that has not been initialized.
        	metaLookupParametersContainer.initialize();
        	// getAttributeValue returns an Object, so its value is cast to String to serve as the
        	// file name. For example, the value stored under DIAGNOSTIC_LABELS becomes the file
        	// this container is built from, in the GUI directory.
        	diagnosticLabelDictionaryLookupParametersContainer   = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(DIAGNOSTIC_LABELS));
        	diagnosticBorderDictionaryLookupParametersContainer  = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(DIAGNOSTIC_BORDERS));
        	configurationLabelDictionaryLookupParametersContainer   = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_LABELS));
        	configurationCheckboxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_CHECKBOXES));
        	configurationBorderDictionaryLookupParametersContainer  = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_BORDERS));
        	configurationRadioButtonDictionaryLookupParametersContainer   = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_RADIOBUTTONS));
        	configurationButtonDictionaryLookupParametersContainer  = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_BUTTONS));
        	configurationTextAreaDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_TEXTAREAS));
        	activationBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_BORDERS));
        	activationTextAreaDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_TEXTAREAS));
        	activationLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_LABELS));
        	activationButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_BUTTONS));
        	connectionProfileLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_LABELS));
        	connectionProfileButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_BUTTONS));
        	connectionProfileCheckBoxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_CHECKBOXES));
        	connectionProfileBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_BORDERS));
        	connectionProfileRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_RADIOBUTTONS));
        	advancedConnectionProfileLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_LABELS));
        	advancedConnectionProfileCheckBoxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_CHECKBOXES));
        	advancedConnectionProfileBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_BORDERS));
        	advancedConnectionProfileRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS));
        	// Keys GPS, SETTINGS and OTA name whole-area files, next to the per-component GPS keys
        	// that follow.
        	gpsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(GPS));
        	// Uses the SETTINGS key, as settingsDictionaryLookupParametersContainer does at the
        	// end of this branch.
        	guiSettingsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(SETTINGS));
        	overTheAirSettingsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(OTA));
        	gpsLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(GPS_LABELS));
        	gpsBorderDictionaryLookupParametersContainer =new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(GPS_BORDERS));
        	gpsCheckboxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(GPS_CHECKBOXES));
        	gpsRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(GPS_RADIOBUTTONS));
        	gpsTextAreaDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(GPS_TEXTAREAS));
        	// Second container over the SETTINGS file; the two getters for these containers return
        	// different objects.
        	settingsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer(xmlGuiConfigFilesPath, (String)getMetaLookupParametersContainer().getAttributeValue(SETTINGS));
		} else {
        	// Empty-path fallback; it builds the same containers as the branch above in a
        	// different order, which does not matter because none is initialized until after the
        	// branch.
        	dataDictionaryParametersContainer = new DataDictionaryInfoContainer("", "BTXML_GUI_Dictionary.xml");
        	// Built and initialized at once, for the same reason as in the branch above: the file
        	// names below are read from it.
        	metaLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", "BTXML_MetaLookup_Data.xml");
        	metaLookupParametersContainer.initialize();
        	// From here on, each container is created with an empty directory and a file name read
        	// from the meta-lookup.
        	diagnosticLabelDictionaryLookupParametersContainer   = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(DIAGNOSTIC_LABELS));
            diagnosticBorderDictionaryLookupParametersContainer  = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(DIAGNOSTIC_BORDERS));
            configurationLabelDictionaryLookupParametersContainer   = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_LABELS));
    		// Activation buttons are created earlier in this branch than in the GUI-path branch;
    		// only the set of containers has to match.
    		activationButtonDictionaryLookupParametersContainer  = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_BUTTONS));
        	activationBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_BORDERS));
        	activationLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_LABELS));
        	activationTextAreaDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ACTIVATION_TEXTAREAS));
            connectionProfileLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_LABELS));
        	connectionProfileButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_BUTTONS));
        	connectionProfileCheckBoxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_CHECKBOXES));
        	connectionProfileBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_BORDERS));
        	connectionProfileRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONNECTION_PROFILE_RADIOBUTTONS));
        	advancedConnectionProfileLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_LABELS));
        	advancedConnectionProfileCheckBoxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_CHECKBOXES));
        	advancedConnectionProfileBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_BORDERS));
        	advancedConnectionProfileRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS));
        	gpsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(GPS));
        	guiSettingsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(SETTINGS));
        	overTheAirSettingsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(OTA));
        	gpsLabelDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(GPS_LABELS));
        	gpsBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(GPS_BORDERS));
        	gpsCheckboxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(GPS_CHECKBOXES));
        	gpsRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(GPS_RADIOBUTTONS));
        	gpsTextAreaDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(GPS_TEXTAREAS));
            // The configuration component containers other than labels are created at the end of
            // this branch.
            configurationCheckboxDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_CHECKBOXES));
        	configurationBorderDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_BORDERS));
        	configurationRadioButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_RADIOBUTTONS));
        	configurationTextAreaDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_TEXTAREAS));
        	configurationButtonDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(CONFIGURATION_BUTTONS));
        	// Settings container over the same SETTINGS file as
        	// guiSettingsDictionaryLookupParametersContainer above.
        	settingsDictionaryLookupParametersContainer = new BTC_GuiComponentTextParametersContainer("", (String)getMetaLookupParametersContainer().getAttributeValue(SETTINGS));
			// Printed to standard error only when GUI_FILES_PATH is unset, after all containers in
			// this branch have been created; loading carries on with the empty path.
			System.err.println("Blank parameters attribute passed.");

		}
    	// Backslash expansion is switched off on the two parameter containers only, each time
    	// before its initialize() call. The GUI containers and the data dictionary never get this
    	// call and keep their own default.
    	parametersContainer.setExpandBackslash(false);
    	parametersContainer.initialize();
    	// The factory defaults are loaded with the same setting as the current parameters.
    	factoryParametersContainer.setExpandBackslash(false);
    	factoryParametersContainer.initialize();
    	// The data dictionary is initialized only here, after both branches, in whichever
    	// directory was chosen.
    	dataDictionaryParametersContainer.initialize();   
    	// Every GUI container created above is initialized in this block, except the meta-lookup
    	// container, which was already initialized in its branch. A new container needs a key
    	// constant, a field, a creation line in both branches, an initialize() call here and a
    	// getter.
    	diagnosticLabelDictionaryLookupParametersContainer.initialize();
    	diagnosticBorderDictionaryLookupParametersContainer.initialize();
    	configurationLabelDictionaryLookupParametersContainer.initialize();
    	configurationButtonDictionaryLookupParametersContainer.initialize();
    	configurationCheckboxDictionaryLookupParametersContainer.initialize();
    	configurationBorderDictionaryLookupParametersContainer.initialize();
    	configurationRadioButtonDictionaryLookupParametersContainer.initialize();
    	configurationTextAreaDictionaryLookupParametersContainer.initialize();
    	activationBorderDictionaryLookupParametersContainer.initialize();
    	activationLabelDictionaryLookupParametersContainer.initialize();
    	activationTextAreaDictionaryLookupParametersContainer.initialize();
    	activationButtonDictionaryLookupParametersContainer.initialize();
    	// The settings container and the GUI-settings container are initialized separately, even
    	// though both were built from the SETTINGS file name.
    	settingsDictionaryLookupParametersContainer.initialize();
    	connectionProfileLabelDictionaryLookupParametersContainer.initialize();
    	connectionProfileButtonDictionaryLookupParametersContainer.initialize();
    	connectionProfileCheckBoxDictionaryLookupParametersContainer.initialize();
    	connectionProfileBorderDictionaryLookupParametersContainer.initialize();
    	connectionProfileRadioButtonDictionaryLookupParametersContainer.initialize();
    	advancedConnectionProfileLabelDictionaryLookupParametersContainer.initialize();
    	advancedConnectionProfileCheckBoxDictionaryLookupParametersContainer.initialize();
    	advancedConnectionProfileBorderDictionaryLookupParametersContainer.initialize();
    	advancedConnectionProfileRadioButtonDictionaryLookupParametersContainer.initialize();
    	gpsLabelDictionaryLookupParametersContainer.initialize();
    	gpsBorderDictionaryLookupParametersContainer.initialize();
    	gpsCheckboxDictionaryLookupParametersContainer.initialize();
    	gpsRadioButtonDictionaryLookupParametersContainer.initialize();
    	gpsTextAreaDictionaryLookupParametersContainer.initialize();
    	// GUI-settings container, built from the SETTINGS key.
    	guiSettingsDictionaryLookupParametersContainer.initialize();
    	// Over-the-air container, built from the OTA key.
    	overTheAirSettingsDictionaryLookupParametersContainer.initialize();
    	// Last call in the constructor; after it, every field returned by a getter has been
    	// created and initialized, unless a call above threw.
    	gpsDictionaryLookupParametersContainer.initialize();

	}
	
	/**
	 * Current parameters, loaded with backslash expansion turned off.
	 */
	public BTC_ParametersContainer getParametersContainer() {
		return parametersContainer;
	}

	/**
	 * Factory-default parameters, loaded as a separate container from their own file.
	 */
	public BTC_ParametersContainer getFactoryParametersContainer() {
		return factoryParametersContainer;
	}
	
	
	/**
	 * Data dictionary, initialized during construction after the GUI containers were created.
	 */
	public DataDictionaryInfoContainer getDataDictionaryParametersContainer() {
		return dataDictionaryParametersContainer;
	}

	/**
	 * Each getter from here down returns the shared instance built and initialized in the
	 * constructor.
	 */
	public BTC_GuiComponentTextParametersContainer getDiagnosticLabelDictionaryLookupParametersContainer() {
		return diagnosticLabelDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getDiagnosticBorderDictionaryLookupParametersContainer() {
		return diagnosticBorderDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getConfigurationLabelDictionaryLookupParametersContainer() {
		return configurationLabelDictionaryLookupParametersContainer;
	}
	
	/**
	 * Activation-area borders, from the file named under ACTIVATION_BORDERS.
	 */
	public BTC_GuiComponentTextParametersContainer getActivationBorderDictionaryLookupParametersContainer() {
		return activationBorderDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getActivationTextAreaDictionaryLookupParametersContainer() {
		return activationTextAreaDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getActivationLabelDictionaryLookupParametersContainer() {
		return activationLabelDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getActivationButtonDictionaryLookupParametersContainer() {
		return activationButtonDictionaryLookupParametersContainer;
	}
	
	/**
	 * Connection-profile buttons, from the file named under CONNECTION_PROFILE_BUTTONS.
	 */
	public BTC_GuiComponentTextParametersContainer getConnectionProfileButtonDictionaryLookupParametersContainer() {
		return connectionProfileButtonDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getConnectionProfileCheckBoxDictionaryLookupParametersContainer() {
		return connectionProfileCheckBoxDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getConnectionProfileLabelDictionaryLookupParametersContainer() {
		return connectionProfileLabelDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getConnectionProfileBorderDictionaryLookupParametersContainer() {
		return connectionProfileBorderDictionaryLookupParametersContainer;
	}
	
	public BTC_GuiComponentTextParametersContainer getConnectionProfileRadioButtonDictionaryLookupParametersContainer() {
		return connectionProfileRadioButtonDictionaryLookupParametersContainer;
	}
	
	/**
	 * The file-name map used during construction; its values are file names, not display text.
	 */
	public BTC_GuiComponentTextParametersContainer getMetaLookupParametersContainer() {
		return metaLookupParametersContainer;
	}

	/**
	 * Built from the file named under the GPS key, which is separate from the per-component GPS
	 * containers.
	 */
	public BTC_GuiComponentTextParametersContainer getGpsDictionaryLookupParametersContainer() {
		return gpsDictionaryLookupParametersContainer;
	}

	/**
	 * Built from the SETTINGS key; it is a different object from the one returned by
	 * getSettingsDictionaryLookupParametersContainer.
	 */
	public BTC_GuiComponentTextParametersContainer getGuiSettingsDictionaryLookupParametersContainer() {
		return guiSettingsDictionaryLookupParametersContainer;
	}

	/**
	 * Built from the file named under the OTA key.
	 */
	public BTC_GuiComponentTextParametersContainer getOverTheAirSettingsDictionaryLookupParametersContainer() {
		return overTheAirSettingsDictionaryLookupParametersContainer;
	}
	
	/**
	 * Advanced connection-profile checkboxes, from the file named under
	 * ADVANCED_CONNECTION_PROFILE_CHECKBOXES.
	 */
	public BTC_GuiComponentTextParametersContainer getAdvancedConnectionProfileCheckBoxDictionaryLookupParametersContainer() {
		return advancedConnectionProfileCheckBoxDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getAdvancedConnectionProfileLabelDictionaryLookupParametersContainer() {
		return advancedConnectionProfileLabelDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getAdvancedConnectionProfileBorderDictionaryLookupParametersContainer() {
		return advancedConnectionProfileBorderDictionaryLookupParametersContainer;
	}

	/**
	 * Advanced connection-profile radio buttons, from the file named under
	 * ADVANCED_CONNECTION_PROFILE_RADIOBUTTONS.
	 */
	public BTC_GuiComponentTextParametersContainer getAdvancedConnectionProfileRadioButtonDictionaryLookupParametersContainer() {
		return  advancedConnectionProfileRadioButtonDictionaryLookupParametersContainer;
	}

	/**
	 * GPS labels, from the file named under GPS_LABELS.
	 */
	public BTC_GuiComponentTextParametersContainer getGpsLabelDictionaryLookupParametersContainer() {
		return gpsLabelDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getGpsBorderDictionaryLookupParametersContainer() {
		return gpsBorderDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getGpsCheckboxDictionaryLookupParametersContainer() {
		return gpsCheckboxDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getGpsRadioButtonDictionaryLookupParametersContainer() {
		return gpsRadioButtonDictionaryLookupParametersContainer;
	}

	/**
	 * GPS text areas, from the file named under GPS_TEXTAREAS.
	 */
	public BTC_GuiComponentTextParametersContainer getGpsTextAreaDictionaryLookupParametersContainer() {
		return gpsTextAreaDictionaryLookupParametersContainer;
	}

	/**
	 * Configuration checkboxes, from the file named under CONFIGURATION_CHECKBOXES.
	 */
	public BTC_GuiComponentTextParametersContainer getConfigurationCheckboxDictionaryLookupParametersContainer() {
		return configurationCheckboxDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getConfigurationBorderDictionaryLookupParametersContainer() {
		return configurationBorderDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getConfigurationRadioButtonDictionaryLookupParametersContainer() {
		return configurationRadioButtonDictionaryLookupParametersContainer;
	}

	public BTC_GuiComponentTextParametersContainer getConfigurationTextAreaDictionaryLookupParametersContainer() {
		return configurationTextAreaDictionaryLookupParametersContainer;
	}

	/**
	 * Configuration buttons, from the file named under CONFIGURATION_BUTTONS.
	 */
	public BTC_GuiComponentTextParametersContainer getConfigurationButtonDictionaryLookupParametersContainer() {
		return configurationButtonDictionaryLookupParametersContainer;
	}
	
	/**
	 * Second container over the SETTINGS file; it was initialized on its own, so it is a different
	 * object from the GUI-settings one.
	 */
	public BTC_GuiComponentTextParametersContainer getSettingsDictionaryLookupParametersContainer() {
		return settingsDictionaryLookupParametersContainer;
	}
	
}
