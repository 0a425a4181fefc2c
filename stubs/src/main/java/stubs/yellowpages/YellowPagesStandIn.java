// Stand-in for the outside yellow pages directory (a provider that can't be had) behind
// services/yellowpages/YellowPagesService: loaded as the provider of the service id YellowPages
// (context parameters YellowPages.Provider = this class, Service.YellowPages = the service interface),
// it answers from a directory kept in memory. Its entries are the service's options
// YellowPages.Option.Entry<anything> (FlOption rows), one entry an option, its value
// "phone;company;first name;last name;address;zip code;city". A number finds the entries whose
// phone, digits alone, starts with its digits (a shortened number finds a switchboard's lines):
// companies for getCompanyFromPhone, entries with a last name for getIndividualFromPhone.
package stubs.yellowpages;

import java.util.Map;
import java.util.TreeMap;

import com.miriro.frontline.services.FlAbstractService;
import com.miriro.frontline.services.FlServiceException;
import com.miriro.frontline.services.yellowpages.YellowPagesEntity;
import com.miriro.frontline.services.yellowpages.YellowPagesService;
import com.miriro.frontline.services.yellowpages.YellowPagesServiceResponse;

public class YellowPagesStandIn extends FlAbstractService implements YellowPagesService {

	private final Map<String, YellowPagesEntity> directory = new TreeMap<String, YellowPagesEntity>();

	public String getProviderId() {
		return "YellowPagesStandIn";
	}

	public String getProviderInfo() {
		return "In-memory yellow pages directory";
	}

	/** Options named Entry... are the directory's entries. */
	public void setOption(String key, String value) {
		super.setOption(key, value);
		if (key != null && key.toLowerCase().startsWith("entry")) {
			String[] fields = (value + ";;;;;;").split(";", -1);
			YellowPagesEntity entity = new YellowPagesEntity();
			entity.setPhone(fields[0].trim());
			entity.setCompanyName(fields[1].trim());
			entity.setFirstName(fields[2].trim());
			entity.setLastName(fields[3].trim());
			entity.setAddress1(fields[4].trim());
			entity.setZipCode(fields[5].trim());
			entity.setCity(fields[6].trim());
			synchronized (directory) {
				directory.put(key.toLowerCase(), entity);
			}
		}
	}

	public YellowPagesServiceResponse getCompanyFromPhone(String phoneNumber) throws FlServiceException {
		return find(phoneNumber, false);
	}

	public YellowPagesServiceResponse getIndividualFromPhone(String phoneNumber) throws FlServiceException {
		return find(phoneNumber, true);
	}

	private YellowPagesServiceResponse find(String phoneNumber, boolean individual) throws FlServiceException {
		String digits = phoneNumber == null ? "" : phoneNumber.replaceAll("\\D", "");
		if (digits.length() == 0) {
			throw new FlServiceException("no phone number to look up");
		}
		YellowPagesServiceResponse response = new YellowPagesServiceResponse();
		response.setIsIndividual(individual);
		synchronized (directory) {
			for (YellowPagesEntity entity : directory.values()) {
				String name = individual ? entity.getLastName() : entity.getCompanyName();
				if (name.length() > 0 && entity.getPhone().replaceAll("\\D", "").startsWith(digits)) {
					response.addEntity(entity);
				}
			}
		}
		return response;
	}
}
