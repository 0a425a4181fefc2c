/* The alternative addresses of the address normalisation, as the script of AddressNormalisationUI.getCorrectionAlternativeAddress
   uses them: it fills alternateAddressesArray with their JSON, shows their list (the select altAddress__) through
   displayAlternativeAddressesPopUp, and chooseAlternateAddress reads the chosen one in the page, then closes alternateAddressesPopUp. */
var alternateAddressesArray = new Array();
var alternateAddressesPopUp = null;

function displayAlternativeAddressesPopUp(html) {
	var popUp = document.createElement('div');
	popUp.innerHTML = html + '<input type="button" value="OK" onclick="chooseAlternateAddress()">';
	document.body.appendChild(popUp);
	alternateAddressesPopUp = {
		close: function() {
			popUp.parentNode.removeChild(popUp);
		}
	};
}
