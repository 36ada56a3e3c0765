/*
 * Stores the content of a GTL tables response in local tables, then registers what must be synced
 * for it. Company production quantities come first, each with its linked properties and its
 * employee-group and entity-group links. Then employee groups with their members, entity groups
 * with their numbered tuples, units of measure and company properties are written. Each kind of
 * row uses one record object that is reused: it is cleared, filled from the proto and stored with
 * doReplace. Group ids and company-to-quantity ids collected along the way drive the final custom
 * sync calls. Every section and loop checks pError and stops at the first failure, so later
 * sections are skipped.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityLinkedGroup;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityProperty;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityPropertyLinked;
import com.renvalor.hrobjects.GTL.HRGroupEmployeeGTL;
import com.renvalor.hrobjects.GTL.HRGroupEntityGTL;
import com.renvalor.hrobjects.GTL.HRGroupGTL;
import com.renvalor.hrobjects.GTL.HRProductionUnitMeasure;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTables;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTablesResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRwsGTLGetTablesParser extends ZWebServiceParser<HRwsGTLGetTablesResponse> {

	private IHRDateRange dates;
	
	public HRwsGTLGetTablesParser(IHRDateRange dates) {
		this.dates = dates;
	}

	@Override
	public void parseResponse(HRwsGTLGetTablesResponse pResponse,DbSyncContext pSyncCtx,IProgressPublisher pProgress, errorInfo pError) throws Exception {
		// The base class may already report an error; nothing below runs unless pError is still
		// all ok after this call.
		super.parseResponse(pResponse, pSyncCtx, pProgress, pError);
		
		if ( pError.isAllOk() ) {
			HRGroupGTL 	HRGroup = new HRGroupGTL();
			HRCompanyProductionQuantity 					HRQuantity 		= new HRCompanyProductionQuantity();
			HRCompanyProductionQuantityLinkedGroup	 		HRGroupQty 		= new HRCompanyProductionQuantityLinkedGroup();
			HRCompanyProductionQuantityPropertyLinked 		HRLinkedQty 	= new HRCompanyProductionQuantityPropertyLinked();
			// Each reused record is stamped once, before any row is filled, and then serves every
			// row of its kind.
			pSyncCtx.setSyncStamp( HRGroup );
			pSyncCtx.setSyncStamp( HRQuantity );
			pSyncCtx.setSyncStamp( HRLinkedQty );
			pSyncCtx.setSyncStamp( HRGroupQty );
			// Maps each company id to the quantity ids written for it in this response, and feeds
			// the per-company and per-quantity sync at the end. groupSyncList gathers the ids of
			// the groups actually stored by the two group sections.
			Map<String, List<String>> companyGroupQtyLinked = new HashMap<String, List<String>>();
			List<String> groupSyncList = new ArrayList<String>();


			for( HrGtlData.CompanyProductionQuantityData HRQtyData: pResponse.getPayload().getCompanyProductionQuantitiesList() ) {
				if( !pError.isAllOk() ) {
					break;
				}
				// Clears the previous quantity's values, since the same object is refilled on each
				// pass.
				HRQuantity.emptyValues();
				HRQuantity.fromProto( HRQtyData );
				HRQuantity.doReplace(pError);
				if( !pError.isAllOk() ) {
					break;
				}

				for( 	HrGtlData.CompanyProductionQuantityData.Property HRLinkedQtyData:HRQtyData.getPropertiesList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRLinkedQty.emptyValues();
					// Company and quantity ids come from the parent quantity's ident, trimmed, and
					// are set before fromProto fills the property's own fields.
					HRLinkedQty.setCompanyId( HRQtyData.getIdent().getCompanyId().trim() );
					HRLinkedQty.setQuantityId( HRQtyData.getIdent().getQuantityId().trim() );
					HRLinkedQty.fromProto( HRLinkedQtyData  );
					HRLinkedQty.doReplace(pError);
				}
				// A break inside the inner loop only leaves that loop, so this check is what stops
				// the outer loop after a failed property write.
				if( !pError.isAllOk() ) {
					break;
				}

				for( 	HrGtlData.GroupIdent HRQtyGroupData: HRQtyData.getEmployeeGroupsList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroupQty.emptyValues();
					// Link rows take their ids from HRQuantity as filled by fromProto, not from
					// the trimmed ident used for the properties.
					HRGroupQty.setCompanyId( HRQuantity.getCompanyId() );
					HRGroupQty.setQuantityId( HRQuantity.getQuantityId() );
					// 2 = employee group
					HRGroupQty.setGroupType( 2 );

					HRGroupQty.fromProto( HRQtyGroupData );
					HRGroupQty.doReplace( pError );
				}
				if( !pError.isAllOk() ) {
					break;
				}
				for( 	HrGtlData.GroupIdent HRQtyGroupData: HRQtyData.getEntityGroupsList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroupQty.emptyValues();
					HRGroupQty.setCompanyId( HRQuantity.getCompanyId() );
					HRGroupQty.setQuantityId( HRQuantity.getQuantityId() );
					// 1 = entity group
					HRGroupQty.setGroupType( 1 );

					HRGroupQty.fromProto( HRQtyGroupData );
					HRGroupQty.doReplace( pError );
				}
				// Reached even when an entity-group write has just failed; the quantity id is
				// still recorded and the next pass of the outer loop breaks.
				List<String> qtyIds = null;
				// Example: quantities Q1 and then Q2 of company C give {C: [Q1, Q2]}; a repeated
				// quantity id is added again.
				if( companyGroupQtyLinked.containsKey(HRQuantity.getCompanyId()) ) {
					qtyIds = companyGroupQtyLinked.get(HRQuantity.getCompanyId());
				} else {
					qtyIds = new ArrayList<String>();
				}
				qtyIds.add( HRQuantity.getQuantityId() );
				companyGroupQtyLinked.put( HRQuantity.getCompanyId(), qtyIds );

			}
			
			if( pError.isAllOk() ) {
				HRGroupEmployeeGTL HRGroupEmp = new HRGroupEmployeeGTL();
				pSyncCtx.setSyncStamp( HRGroupEmp );

				for( 	HrGtlData.EmployeeGroupData HRGroupEmpData:pResponse.getPayload().getEmployeeGroupsList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroup.emptyValues();
					HRGroup.fromProto_Key( HRGroupEmpData );
					// Loads by key only to learn whether the group already exists locally;
					// fromProto then fills the record from the response.
					boolean groupWithKeyExists = HRGroup.getByPrimaryKey( pError );
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroup.fromProto( HRGroupEmpData );

					if( HRGroup.getIsAutoGenerated() && groupWithKeyExists ) {
						continue;
					}
					HRGroup.doReplace( pError );
					if( !pError.isAllOk() ) {
						break;
					}
					// Cleared once per group, not once per member; group id and type 2 are set
					// here and each member's fromProto fills in the rest.
					HRGroupEmp.emptyValues();
					HRGroupEmp.setGroupId( HRGroupEmpData.getGroups().getGroupId().trim() );
					HRGroupEmp.setGroupType( 2 );
					for( 	HrEmployee.HREmployeeIdent HREmpData : HRGroupEmpData.getEmployeeList()) {
						if( !pError.isAllOk() ) {
							break;
						}
						HRGroupEmp.fromProto( HREmpData );
						HRGroupEmp.doReplace(pError);
					}
					if( !pError.isAllOk() ) {
						break;
					}
					// Only groups that were stored reach this point, so only their ids get the
					// custom sync below.
					groupSyncList.add( HRGroup.getGroupId() );
				}
			}

			if( pError.isAllOk() ) {
				HRGroupEntityGTL HRGroupEntity = new HRGroupEntityGTL();
				pSyncCtx.setSyncStamp( HRGroupEntity );
				for( 	HrGtlData.EntityGroupData HRGroupEntityData:pResponse.getPayload().getEntityGroupsList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					// Same flow as the employee groups, with type 1 and tuples instead of
					// employees.
					HRGroup.emptyValues();
					HRGroup.fromProto_Key( HRGroupEntityData );
					boolean groupWithKeyExists = HRGroup.getByPrimaryKey( pError );
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroup.fromProto( HRGroupEntityData );
					if( HRGroup.getIsAutoGenerated() && groupWithKeyExists ) {
						continue;
					}
					HRGroup.doReplace( pError );
					if( !pError.isAllOk() ) {
						break;
					}

					HRGroupEntity.emptyValues();
					HRGroupEntity.setGroupId( HRGroupEntityData.getGroups().getGroupId().trim() );
					HRGroupEntity.setGroupType( 1 );
					// Numbers the tuples of one group from zero and restarts for each group, so
					// three tuples get rows 0, 1 and 2.
					int rowNr = 0;
					for( 	HrGtlData.EntityGroupData.Tuple HRGroupEntityTupleData : HRGroupEntityData.getTuplesList()) {
						if( !pError.isAllOk() ) {
							break;
						}
						HRGroupEntity.setRowNr(rowNr);
						HRGroupEntity.fromProto( HRGroupEntityTupleData );
						HRGroupEntity.doReplace(pError);
						rowNr++;
					}
					if( !pError.isAllOk() ) {
						break;
					}
					groupSyncList.add( HRGroup.getGroupId() );
				}
			}
			if( pError.isAllOk() ) {
				// Units of measure are copied row by row with no extra keys.
				HRProductionUnitMeasure HRUnit = new HRProductionUnitMeasure();
				pSyncCtx.setSyncStamp( HRUnit );

				for( 	HrGtlData.ProductionUnitOfMeasureData HRUnitData: pResponse.getPayload().getUnitOfMeasuresList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRUnit.emptyValues();
					HRUnit.fromProto( HRUnitData );
					HRUnit.doReplace(pError);
				}
			}

			if( pError.isAllOk() ) {
				HRCompanyProductionQuantityProperty HRProperty = new HRCompanyProductionQuantityProperty();
				pSyncCtx.setSyncStamp( HRProperty );

				for( 	HrGtlData.CompanyPropertyData HRCompanyPropertyData: pResponse.getPayload().getCompanyPropertiesList() ) {
					if( !pError.isAllOk() ) {
						break;
					}
					for( HrGtlData.CompanyPropertyData.ProductionQuantityProperty HRCompanyPropertyDetailsData: HRCompanyPropertyData.getProductionQuantityPropertiesList() ) {
						if( !pError.isAllOk() ) {
							break;
						}
						HRProperty.emptyValues();
						// Each detail row gets the trimmed company id of its parent entry, since
						// the detail proto is read separately by fromProto.
						HRProperty.setCompanyId( HRCompanyPropertyData.getCompanyId().trim() );

						HRProperty.fromProto( HRCompanyPropertyDetailsData );
						HRProperty.doReplace(pError);
					}
				}
			}


			if( pError.isAllOk() ) {
				// For every stored group id, both the employee and the entity custom sync run,
				// whichever section added that id.
				for( String groupId: groupSyncList ) {
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroupEmployeeGTL.customSyncTable(groupId, pSyncCtx, pError);
					if( !pError.isAllOk() ) {
						break;
					}
					HRGroupEntityGTL.customSyncTable(groupId, pSyncCtx, pError);
					
					if( !pError.isAllOk() ) {
						break;
					}
				}

				if( pError.isAllOk() ) {
					// Per company, the quantity and property tables are added to the sync manager
					// under the company id; then, per quantity id, the linked-property and
					// linked-group custom syncs run with that company and quantity.
					for( Map.Entry<String, List<String>> companyGroupQtyLink:companyGroupQtyLinked.entrySet() ) {
						if( !pError.isAllOk() ) {
							break;
						}
						pSyncCtx.getSyncManager().addSyncTable(HRCompanyProductionQuantity.getTableNameSTATIC(), companyGroupQtyLink.getKey());
						if( !pError.isAllOk() ) {
							break;
						}
						pSyncCtx.getSyncManager().addSyncTable(HRCompanyProductionQuantityProperty.getTableNameSTATIC(), companyGroupQtyLink.getKey());
						if( !pError.isAllOk() ) {
							break;
						}
						for( String quantityId: companyGroupQtyLink.getValue() ) {
							if( !pError.isAllOk() ) {
								break;
							}
							HRCompanyProductionQuantityPropertyLinked.customSyncTable(companyGroupQtyLink.getKey(), quantityId,  pSyncCtx, pError);
							if( !pError.isAllOk() ) {
								break;
							}
							HRCompanyProductionQuantityLinkedGroup.customSyncTable(companyGroupQtyLink.getKey(), quantityId,  pSyncCtx, pError);
							if( !pError.isAllOk() ) {
								break;
							}
						}
					}
				}

				
			}
		}
	}
}
