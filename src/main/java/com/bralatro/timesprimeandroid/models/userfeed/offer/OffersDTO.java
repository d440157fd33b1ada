/*
 * Holds one offer from the user feed: its identity, texts, images, company data, prices, tags and
 * flags. Fields map to JSON keys through Gson, with SerializedName where a key differs from the
 * field name, and are read through getters. It passes between Android components as a Parcelable:
 * writeToParcel writes a fixed sequence of primitives and strings, and the private Parcel
 * constructor, reached through CREATOR, reads the same sequence back. Two getters rewrite image
 * URLs on the way out, and getSubOffer exposes only the head of the sub-offer list. clone gives a
 * shallow copy, and hashCode depends on the name alone.
 */
package com.bralatro.timesprimeandroid.models.userfeed.offer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.bralatro.timesprimeandroid.data.model.CtaDetails;
import com.bralatro.timesprimeandroid.data.model.OfferTag;
import com.bralatro.timesprimeandroid.data.model.YourOfferDetailModel;
import com.bralatro.timesprimeandroid.models.CompanyDTO;
import com.bralatro.timesprimeandroid.models.OtherDetailDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public class OffersDTO implements Parcelable, Cloneable {

    /**
     * Android looks up this public static field by name to rebuild OffersDTO instances from a
     * Parcel; newArray only allocates an empty array of the given size.
     */
    public static final Creator<OffersDTO> CREATOR = new Creator<OffersDTO>() {
        @Override
        public OffersDTO createFromParcel(Parcel in) {
            return new OffersDTO(in);
        }

        @Override
        public OffersDTO[] newArray(int size) {
            return new OffersDTO[size];
        }
    };
    private String category;
    private String categorySlug;
    private CompanyDTO company;
    private CtaDetails ctaDetails;
    private String coverImageUrl;
    private String coverGifUrl;
    /**
     * Parcelled with writeSerializable, so its keys and values travel as Java-serialized data
     * rather than field by field.
     */
    private HashMap<String, String> extraInfoMap;
    private String header;
    private int id;
    private String logoUrl;
    private double maxSavings;
    private String name;

    private OtherDetailDTO otherDetail;

    /**
     * Only the first element is reachable, through getSubOffer, and the list is not written to the
     * Parcel.
     */
    private ArrayList<SubOffer> subOfferList;
    private String subHeader;
    private String type;
    private String viewType;
    @SerializedName("tag")
    private ArrayList<OfferTag> offerTagList;
    private YourOfferDetailModel yourOfferDetail;
    private boolean locked;
    private boolean welcome;
    private String companyName;
    private String companyColor;
    private String listingBgContext;
    private boolean membership;
    private ArrayList<String> offerLogos;
    private String ufDiscoverBenefits;
    private String ufBgContext;
    private String userFeedImageUrl;
    private int totalRedemptions;
    private String contextImageUrl;
    private String heroImageUrl;

    @SerializedName("subOfferType")
    private String subOfferType = null;

    @SerializedName("journeyType")
    private String journeyType = null;

    private int priority;

    /**
     * Not bound by SerializedName, so Gson maps it to the JSON key isGifEnabled, spelled as the
     * field is.
     */
    private boolean isGifEnabled;


    /**
     * Returns coverGifUrl as stored, with no thumb swap, unlike getCoverImageUrl.
     */
    public String getGifUrl() {
        return coverGifUrl;
    }

    public boolean isGifEnabled() {
        return isGifEnabled;
    }

    public String getStrikethroughPrice() {
        return strikethroughPrice;
    }

    /**
     * Price fields are kept as strings, so any formatting or currency sign stays as received;
     * nothing in this class parses them.
     */
    private String strikethroughPrice;

    public String getDiscountPercentage() {
        return discountPercentage;
    }

    private String discountPercentage;

    public String getPayablePrice() {
        return payablePrice;
    }

    private String payablePrice;


    public String getPlanSpan() {
        return planSpan;
    }

    private String planSpan;
    private String title;

    public String getTitle() {
        return title;
    }

    private String bgColor;

    private String bgImage;

    public String getLogo() {
        return logo;
    }

    private String logo;

    public String getImage() {
        return image;
    }

    private String image;

    public String getHexCode() {
        return hexCode;
    }

    private String hexCode;

    /**
     * Set only through its setter or Gson. It is not written to the Parcel, so a copy rebuilt from
     * a Parcel has it null.
     */
    private LinkedOfferDetails linkedOfferDetails;

    /**
     * Gson can build an instance through this constructor; all reference fields start null and all
     * numbers 0 until filled.
     */
    public OffersDTO() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, because each read takes the next value
     * in the stream; one skipped or moved line gives every later field the wrong value. Fields
     * outside that sequence, namely company, ctaDetails, otherDetail, subOfferList, offerTagList,
     * yourOfferDetail, offerLogos and linkedOfferDetails, come back null.
     */
    private OffersDTO(Parcel in) {
        id = in.readInt();
        name = in.readString();
        totalRedemptions = in.readInt();
        viewType = in.readString();
        type = in.readString();
        journeyType = in.readString();
        subOfferType = in.readString();
        heroImageUrl = in.readString();
        contextImageUrl = in.readString();
        category = in.readString();
        header = in.readString();
        subHeader = in.readString();
        logoUrl = in.readString();
        coverImageUrl = in.readString();
        userFeedImageUrl = in.readString();
        // Booleans travel as one byte, 1 or 0, and any nonzero byte reads back as true.
        membership = in.readByte() != 0;
        ufBgContext = in.readString();
        ufDiscoverBenefits = in.readString();
        listingBgContext = in.readString();
        companyName = in.readString();
        companyColor = in.readString();
        welcome = in.readByte() != 0;
        locked = in.readByte() != 0;
        this.priority = in.readInt();
        maxSavings = in.readDouble();
        categorySlug = in.readString();
        // The cast holds because writeToParcel writes this same HashMap field at this position.
        extraInfoMap = (HashMap<String, String>) in.readSerializable();
        isGifEnabled = in.readByte() != 0;
        coverGifUrl = in.readString();
        strikethroughPrice = in.readString();
        discountPercentage = in.readString();
        payablePrice = in.readString();
        planSpan = in.readString();
        title = in.readString();
        bgColor = in.readString();
        bgImage = in.readString();
        logo = in.readString();
        image = in.readString();
        hexCode = in.readString();

    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCategory() {
        return category;
    }

    public String getCategorySlug() {
        return categorySlug;
    }

    public CompanyDTO getCompany() {
        return company;
    }

    public String getCompanyColor() {
        return companyColor;
    }

    public String getCompanyName() {
        return companyName;
    }

    /**
     * Replaces every "version" in the stored URL with "thumb" and saves the result back into the
     * field, so later Parcel writes and Gson output carry the replaced URL too. For example,
     * ".../version/a.png" becomes ".../thumb/a.png". A second call finds no "version" left and
     * changes nothing.
     */
    public String getCoverImageUrl() {
        if (coverImageUrl != null) {
            coverImageUrl = coverImageUrl.replace("version", "thumb");
        }
        return coverImageUrl;
    }

    public CtaDetails getCtaDetails() {
        return ctaDetails;
    }

    public HashMap<String, String> getExtraInfoMap() {
        return extraInfoMap;
    }

    public String getHeader() {
        return header;
    }

    public int getId() {
        return id;
    }

    public String getJourneyType() {
        return journeyType;
    }

    public LinkedOfferDetails getLinkedOfferDetails() {
        return linkedOfferDetails;
    }

    public void setLinkedOfferDetails(LinkedOfferDetails linkedOfferDetails) {
        this.linkedOfferDetails = linkedOfferDetails;
    }

    public String getListingBgContext() {
        return listingBgContext;
    }

    /**
     * Returns a replaced copy but leaves logoUrl unchanged, unlike getCoverImageUrl, so the Parcel
     * and Gson output keep the original. For example, ".../version/logo.png" is returned as
     * ".../thumb/logo.png".
     */
    public String getLogoUrl() {
        if (logoUrl != null) {
            return logoUrl.replace("version", "thumb");
        }
        return logoUrl;
    }

    public double getMaxSavings() {
        return maxSavings;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getOfferLogos() {
        return offerLogos;
    }

    public ArrayList<OfferTag> getOfferTagList() {
        return offerTagList;
    }

    public OtherDetailDTO getOtherDetail() {
        return otherDetail;
    }

    public int getPriority() {
        return priority;
    }

    public String getSubHeader() {
        return subHeader;
    }

    /**
     * Gives the first sub-offer, or null when the list is null or empty; no getter here reaches
     * later elements.
     */
    public SubOffer getSubOffer() {
        if (subOfferList != null && subOfferList.size() > 0) {
            return subOfferList.get(0);
        }
        return null;
    }

    public String getSubOfferType() {
        return subOfferType;
    }

    public int getTotalRedemptions() {
        return totalRedemptions;
    }

    public String getType() {
        return type;
    }

    public String getUfBgContext() {
        return ufBgContext;
    }

    public String getUfDiscoverBenefits() {
        return ufDiscoverBenefits;
    }

    public String getViewType() {
        return viewType;
    }

    public YourOfferDetailModel getYourOfferDetail() {
        return yourOfferDetail;
    }

    /**
     * Hashes the name only, so offers sharing a name get the same hash, and a null name gives 31.
     * equals stays the inherited identity check, so hash-based sets still keep distinct objects
     * that have equal names.
     */
    @Override
    public int hashCode() {
        return Objects.hash(name);
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isMembership() {
        return membership;
    }

    public boolean isWelcome() {
        return welcome;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategorySlug(String categorySlug) {
        this.categorySlug = categorySlug;
    }

    public void setCompany(CompanyDTO company) {
        this.company = company;
    }

    public void setCompanyColor(String companyColor) {
        this.companyColor = companyColor;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setExtraInfoMap(HashMap<String, String> extraInfoMap) {
        this.extraInfoMap = extraInfoMap;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJourneyType(String journeyType) {
        this.journeyType = journeyType;
    }

    public void setListingBgContext(String listingBgContext) {
        this.listingBgContext = listingBgContext;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setMembership(boolean membership) {
        this.membership = membership;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfferTagList(ArrayList<OfferTag> offerTagList) {
        this.offerTagList = offerTagList;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public void setSubOfferType(String subOfferType) {
        this.subOfferType = subOfferType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setYourOfferDetail(YourOfferDetailModel yourOfferDetail) {
        this.yourOfferDetail = yourOfferDetail;
    }

    @NonNull
    @Override
    public String toString() {
        // Gson writes the SerializedName keys, e.g. tag rather than offerTagList. Null fields are
        // left out.
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Shallow copy from Object.clone: the copy shares the same lists, map and nested objects, so
     * editing company or subOfferList through one copy shows in the other. The class implements
     * Cloneable, so the declared exception is not thrown here.
     */
    @NonNull
    @NotNull
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the Parcel constructor reads, so a new field must go at the same
     * position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(totalRedemptions);
        dest.writeString(viewType);
        dest.writeString(type);
        dest.writeString(journeyType);
        dest.writeString(subOfferType);
        dest.writeString(heroImageUrl);
        dest.writeString(contextImageUrl);
        dest.writeString(category);
        dest.writeString(header);
        dest.writeString(subHeader);
        // Writes the stored fields, so the cover URL holds the thumb form if getCoverImageUrl ran
        // earlier, while the logo URL keeps its original form.
        dest.writeString(logoUrl);
        dest.writeString(coverImageUrl);
        dest.writeString(userFeedImageUrl);
        dest.writeByte((byte) (membership ? 1 : 0));
        dest.writeString(ufBgContext);
        dest.writeString(ufDiscoverBenefits);
        dest.writeString(listingBgContext);
        dest.writeString(companyName);
        dest.writeString(companyColor);
        dest.writeByte((byte) (welcome ? 1 : 0));
        dest.writeByte((byte) (locked ? 1 : 0));
        dest.writeInt(priority);
        dest.writeDouble(maxSavings);
        dest.writeString(categorySlug);
        dest.writeSerializable(extraInfoMap);
        dest.writeByte((byte)(isGifEnabled ? 1 : 0));
        dest.writeString(coverGifUrl);
        dest.writeString(strikethroughPrice);
        dest.writeString(discountPercentage);
        dest.writeString(payablePrice);
        dest.writeString(planSpan);
        dest.writeString(title);
        dest.writeString(bgColor);
        dest.writeString(bgImage);
        dest.writeString(logo);
        dest.writeString(image);
        dest.writeString(hexCode);
    }

    /**
     * value holds the same text as the constant name, RESTAURANT.
     */
    public enum JourneyType {
        RESTAURANT("RESTAURANT");

        public String value;

        JourneyType(String value) {
            this.value = value;
        }
    }
}
