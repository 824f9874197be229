/*
 * Holds one bank's id, display title and image name, and supplies the fixed list of banks shown in
 * the payment grid. bankImage is a drawable resource name, not a path;
 * PaymentBankingAdapter.getImageId turns it into a resource id.
 */
package vn.sytavo.gamesdk.features.payment.banking;

import java.util.ArrayList;
import java.util.List;

public class PaymentBankingEntity {

    /**
     * The fields are package-private, so classes in this package can read them without the
     * getters.
     */
    int bankId;
    String bankTitle;
    String bankImage;

    /**
     * No argument is checked; a null title or image name is stored as given.
     */
    public PaymentBankingEntity(int bankId, String bankTitle, String bankImage) {
        this.bankId = bankId;
        this.bankTitle = bankTitle;
        this.bankImage = bankImage;
    }

    public int getBankId() {
        return bankId;
    }

    public void setBankId(int bankId) {
        this.bankId = bankId;
    }

    public String getBankTitle() {
        return bankTitle;
    }

    public void setBankTitle(String bankTitle) {
        this.bankTitle = bankTitle;
    }

    public String getBankImage() {
        return bankImage;
    }

    public void setBankImage(String bankImage) {
        this.bankImage = bankImage;
    }

    /**
     * Builds a new list on each call, so a caller may change it without affecting other callers.
     * It holds 22 banks with ids 1 to 22 in display order. Each image name is "ic_myg_bank_" plus
     * a short bank key, such as "ic_myg_bank_vietcom" for id 20. Each name must match a drawable
     * in the package, or getImageId yields 0.
     */
    public static List<PaymentBankingEntity> getListBanks() {
        List<PaymentBankingEntity> banks = new ArrayList<>();
        banks.add(new PaymentBankingEntity(1, "An Bình Bank", "ic_myg_bank_an_binh"));
        banks.add(new PaymentBankingEntity(2, "Bắc Á Bank", "ic_myg_bank_bac_a"));
        banks.add(new PaymentBankingEntity(3, "BIDV", "ic_myg_bank_bidv"));
        banks.add(new PaymentBankingEntity(4, "Đông Á Bank", "ic_myg_bank_dong_a"));
        banks.add(new PaymentBankingEntity(5, "Exim Bank", "ic_myg_bank_exim"));
        banks.add(new PaymentBankingEntity(6, "HD Bank", "ic_myg_bank_hd"));
        banks.add(new PaymentBankingEntity(7, "Maritime Bank", "ic_myg_bank_maritime"));
        banks.add(new PaymentBankingEntity(8, "MB Bank", "ic_myg_bank_mb"));
        banks.add(new PaymentBankingEntity(9, "Nam Á Bank", "ic_myg_bank_nam_a"));
        banks.add(new PaymentBankingEntity(10, "Navi Bank", "ic_myg_bank_navi"));
        banks.add(new PaymentBankingEntity(11, "Ocean Bank", "ic_myg_bank_ocean"));
        banks.add(new PaymentBankingEntity(12, "Sacom Bank", "ic_myg_bank_sacom"));
        banks.add(new PaymentBankingEntity(13, "Sài Gòn Bank", "ic_myg_bank_sai_gon"));
        banks.add(new PaymentBankingEntity(14, "Sea Bank", "ic_myg_bank_sea"));
        banks.add(new PaymentBankingEntity(15, "SHB Bank", "ic_myg_bank_shb"));
        banks.add(new PaymentBankingEntity(16, "Techcom Bank", "ic_myg_bank_techcom"));
        banks.add(new PaymentBankingEntity(17, "Tiền Phong Bank", "ic_myg_bank_tien_phong"));
        banks.add(new PaymentBankingEntity(18, "VIB Bank", "ic_myg_bank_vib"));
        banks.add(new PaymentBankingEntity(19, "Việt Á Bank", "ic_myg_bank_viet_a"));
        banks.add(new PaymentBankingEntity(20, "VietCom Bank", "ic_myg_bank_vietcom"));
        banks.add(new PaymentBankingEntity(21, "Viettin Bank", "ic_myg_bank_viettin"));
        banks.add(new PaymentBankingEntity(22, "VP Bank", "ic_myg_bank_vp"));
        return banks;
    }
}
