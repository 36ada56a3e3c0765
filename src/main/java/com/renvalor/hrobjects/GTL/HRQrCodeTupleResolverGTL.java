/*
 * Parses a scanned QR code into one value per configured entity, looks each value up, and writes
 * the resulting identities and lock flags into an HREntitiesTuple. The module configuration
 * decides whether a trailing check code is verified, whether fields are separated or fixed-width,
 * and whether each code carries a description. All lookups finish before the tuple is touched, so
 * a failure leaves it unchanged. Returns 0 on success, -1 for a bad check code or empty code, -2
 * when a value matches no entity.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.appmodel.IModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

public class HRQrCodeTupleResolverGTL
{
	/**
	 * Fixed-width layout: 20 code characters per entity, plus 40 description characters when
	 * descriptions are present.
	 */
	private static int ENTITY_CODE_LENGTH = 20;
	private static int ENTITY_DESCRIPTION_LENGTH = 40;

	public static int fillTupleFromQrCode(String sQRCode, IModule module, HREntitiesTuple entitiesTuple)
	{
		HRCommonConfigGTL commonConfig = ((HRModuleConfigGTL_GTL) module.getModuleConfig()).getCommonConfigGTL();
		HREntitiesMgr entitiesMgr = ((HRModuleConfigGTL_GTL) module.getModuleConfig()).getEntitiesManager();
		String qrDefaultCompanyId = module.getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId();
		int nEntitiesCount = entitiesMgr.getEntityCount();
		String[] entitiesValues = new String[nEntitiesCount];
		String lockedCol = "";
		ArrayList<IHREntity.EntityType> lockedEntities = new ArrayList<>();

		// The check code follows the last separator; a code without any separator becomes empty
		// and is rejected below.
		if (commonConfig.getQrHasCheckCode())
		{
			String[] tags = sQRCode.split(commonConfig.getQrCheckCodeSeparator());

			if (tags.length > 0)
			{
				if ((tags.length - 1) > 0)
				{
					if (isValid(commonConfig.getQrCheckCodeSeparator(), tags[tags.length - 1], sQRCode))
					{
						sQRCode = tags[0];
					}
					else
					{
						return -1;
					}
				}
				else
				{
					sQRCode = "";
				}
			}
			else
			{
				return -1;
			}
		}
		if (StringUtilities.isEmpty(sQRCode))
		{
			return -1;
		}

		switch (commonConfig.getQrFormat())
		{
			case WithSeparators:
				// With descriptions, tags alternate code and description, so every second tag is
				// skipped; one extra trailing tag holds lock flags, e.g. 3 entities with
				// descriptions need 7 tags.
				String[] tags = sQRCode.split(commonConfig.getQrFieldSeparator());
				int nIndex = 0, nJndex = 0;

				while (nIndex < tags.length && nJndex < nEntitiesCount)
				{
					entitiesValues[nJndex++] = tags[nIndex++];

					if (commonConfig.getQrHasDescriptions())
					{
						nIndex++;
					}
				}

				if ((commonConfig.getQrHasDescriptions() ? (tags.length == (nEntitiesCount * 2 + 1)) : (tags.length == (nEntitiesCount + 1))))
				{
					lockedCol = tags[tags.length - 1].trim();
				}

				break;

			case FixedLength:
				int nLength = ENTITY_CODE_LENGTH + (commonConfig.getQrHasDescriptions() ? ENTITY_DESCRIPTION_LENGTH : 0);
				tags = StringUtilities.splitToNChar(sQRCode, nLength);

				// Only the first 20 characters of each piece are kept as the code.
				for (int nJI = 0; nJI < Math.min(nEntitiesCount, tags.length); nJI++)
				{
					entitiesValues[nJI] = StringUtilities.left(tags[nJI], ENTITY_CODE_LENGTH);
				}

				if (tags.length == nEntitiesCount + 1)
				{
					lockedCol = tags[tags.length - 1].trim();
				}

				break;

			default:
				break;
		}

		Map<Integer, IHREntityIdent> resultsMap = new HashMap<>();

		for (int nI = 0; nI < nEntitiesCount; nI++)
		{
			HREntity entity = new HREntity();
			entity.setCompanyId(qrDefaultCompanyId);
			entity.setEntityValue(entitiesValues[nI] != null ? entitiesValues[nI].trim() : "");
			entity.setEntityType(entitiesMgr.getEntities().get(nI).getType());

			if (!StringUtilities.isEmpty(entity.getEntityValue()))
			{
				errorInfo err = new errorInfo();

				if (entity.getByPrimaryKey(err))
				{
					resultsMap.put(nI, entity.getHREntityIdent(module));
				}
				else
				{
					// A value not found under the logged person's company is retried under company
					// "000000"; if both fail the call returns -2.
					entity.setCompanyId("000000");

					if (!entity.getByPrimaryKey(new errorInfo()))
					{
						return -2;
					}

					resultsMap.put(nI, entity.getHREntityIdent(module));
				}
			}
			else
			{
				// Blank values still produce an identity, so every entity index gets an entry.
				resultsMap.put(nI, entity.getHREntityIdent(module));
			}

			// Character nI of the lock string flags entity nI, e.g. "01" locks only the second
			// entity.
			if (!StringUtilities.isEmpty(lockedCol) && lockedCol.length() >= nI + 1 && lockedCol.charAt(nI) == '1')
			{
				lockedEntities.add(entity.getEntityType());
			}
		}

		if (entitiesTuple.getLockedEntities() != null)
		{
			entitiesTuple.getLockedEntities().clear();
		}

		for (Map.Entry<Integer, IHREntityIdent> thisKeyset : resultsMap.entrySet())
		{
			entitiesTuple.setEntityByIndex(thisKeyset.getKey(), thisKeyset.getValue());
		}

		entitiesTuple.setLockedEntities(lockedEntities);

		return 0;
	}

	/**
	 * Decodes the check code as hexadecimal and accepts it when it equals the CRC32 of the
	 * platform-charset bytes before the last separator or crc32Site of that text; any exception is
	 * logged and yields false.
	 */
	private static boolean isValid(String checkCodeSeparator, String checkCode, String myCode)
	{
		boolean ret = false;

		try
		{
			long check = Long.decode("0x" + checkCode);
			CRC32 crc = new CRC32();
			myCode = myCode.substring(0, myCode.lastIndexOf(checkCodeSeparator));
			byte[] bytes = myCode.getBytes();
			crc.update(bytes, 0, bytes.length);

			if (crc.getValue() == check || check == StringUtilities.crc32Site(myCode))
			{
				ret = true;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			Logger.Log(e);
		}

		return ret;
	}
}
