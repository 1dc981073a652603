/*
 * Table model of the StoredConfigurationVersion MOs: a name column from the MO id, then type,
 * upgrade package and date.
 */
package se.elnolia.cello.swe.model.momodel;

import se.elnolia.cello.emt.nodeservices.NodeServices;

public class CvMoModel extends MoModel {

	public CvMoModel(NodeServices nodeServices) {
		super(nodeServices, "StoredConfigurationVersion", new String[] { "Name", "Type", "Upgrade package", "Date" },
				"type", "upgradePackageId", "date");
	}
}
