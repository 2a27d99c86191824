/*
 * Checks two XML readers from the utilities against small inputs built inside each test. The first
 * test writes an images list into a temporary folder and loads it through the images container.
 * The second feeds a cut-off properties document from memory and expects the earlier contents to
 * survive.
 */
package com.calvonor.bvdm.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The XML files the utilities read: the images list and an XML properties list.
 */
public class BTC_XmlFilesTest {

	@Test
	public void everyImageOfAGroupIsStoredAndAGroupWithoutImagesAddsNone() throws Exception {
		File folder = Files.createTempDirectory("bvdm-images").toFile();
		Files.write(new File(folder, "imagesConfig.xml").toPath(),
				"<images><toolbar><open>open.png</open><save>save.png</save></toolbar><empty/></images>".getBytes("ISO-8859-1"));
		BTC_ImagesContainer images = new BTC_ImagesContainer();
		images.setConfigPath(folder.getPath() + File.separator);
		images.setImagesPath(folder.getPath() + File.separator);
		images.initialize();
		assertNotNull(images.getImage("open"));
		assertNotNull(images.getImage("save"));
		// The empty group element yields no image, and no image is stored under the group's own
		// name.
		assertNull(images.getImage("empty"));
	}

	@Test
	public void aPropertiesListThatCannotBeParsedIsReportedAndTheOldListKept() {
		BTC_XMLProperties properties = new BTC_XMLProperties();
		properties.setProperty("kept", "1");
		try {
			// The input stops inside an open property element, so the load must fail with
			// BTC_XMLPropertiesException.
			properties.load(new ByteArrayInputStream("<properties><property key=\"a\">".getBytes()));
			fail("a cut-off list was taken as read");
		} catch (BTC_XMLPropertiesException e) {
			// The failed load must leave the property set beforehand untouched.
			assertEquals("1", properties.getPropertyValue("kept", 0));
		}
	}
}
