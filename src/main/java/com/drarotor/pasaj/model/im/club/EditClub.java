package com.drarotor.pasaj.model.im.club;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.im.club.info.ClubApprovalStatus;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.profile.options.GsonParcelable;
import com.drarotor.pasaj.model.profile.options.GsonParcelHelper;

/**
 * Class making an edit request possible to the club
 */
public class EditClub implements GsonParcelable<EditClub>
{
	@SerializedName("c")
	private long mId;

	@SerializedName("u")
	private String mUsername;

	@SerializedName("n")
	private String mName;

	@SerializedName("d")
	private String mDescription;

	@SerializedName("p")
	private String mPicture;

	@SerializedName("ci")
	private String mCoverImage;

	@SerializedName("_selectedPicture")
	private ImageRenderBundle mSelectedPicture;

	@SerializedName("_selectedCover")
	private ImageRenderBundle mSelectedCover;

	/**
	 * These upload flags are transient, so they are not parcelled or serialized and reset to false
	 * after a restore.
	 */
	private transient boolean mIsPictureUploaded, mIsCoverUploaded;

	/**
	 * This is transient too, so the status falls back to NA after a parcel round trip. The same
	 * holds for mCreationPrice, which falls back to -1.
	 */
	private transient ClubApprovalStatus mApprovalStatus = ClubApprovalStatus.NA;

	/**
	 * A value of -1 means no price has been set yet.
	 */
	private transient int mCreationPrice = -1;

	/**
	 * Instantiates a new empty club edit
	 */
	public EditClub() {}

	/**
	 * Instantiates a new club edit from a club info
	 *
	 * @param clubInfo the club info to copy the data from
	 */
	public EditClub(final ClubInfo clubInfo)
	{
		// Only the club fields are copied. The selected images, upload flags and creation price
		// keep their defaults.
		mId = clubInfo.getId();
		mName = clubInfo.getName();
		mPicture = clubInfo.getPicture();
		mCoverImage = clubInfo.getCoverImage();
		mUsername = clubInfo.getUsername();
		mDescription = clubInfo.getDescription();
		mApprovalStatus = clubInfo.getApprovalStatus();
	}

	public static final Parcelable.Creator<EditClub> CREATOR = new Parcelable.Creator<EditClub>() {
		@Override
		public EditClub createFromParcel(Parcel source) {
			// Serialized fields, including the selected picture and cover bundles, are rebuilt
			// from JSON. The transient fields get their initial values.
			return (EditClub) GsonParcelHelper.readGsonFromParcel(source, EditClub.class);
		}

		@Override
		public EditClub[] newArray(int size) {
			return new EditClub[size];
		}
	};

	@Override
	public final int describeContents() {
		return GsonParcelHelper.describeParcelableContents(this);
	}

	@Override
	public final void writeToParcel(@NonNull Parcel dest, int flags) {
		GsonParcelHelper.writeGsonToParcel(this, dest, flags);
	}

	/**
	 * Get the club id
	 *
	 * @return The club id
	 */
	public long getId() {
		return mId;
	}

	/**
	 * Checks if the club has a valid id
	 *
	 * @return true if the club id is valid
	 */
	public boolean hasId() {
		// An id of 0 is treated as "no club yet", which covers an edit that has not been created.
		return mId != 0L;
	}

	/**
	 * Set the club id
	 *
	 * @param id the club id
	 */
	public void setId(final long id) {
		mId = id;
	}

	/**
	 * Get the club name
	 *
	 * @return The club name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Checks if the club has a name
	 *
	 * @return true if the club has a name
	 */
	public boolean hasName() {
		return mName != null && !mName.isEmpty();
	}

	/**
	 * Set the new club name
	 *
	 * @param name the new club name
	 */
	public void setName(final String name) {
		mName = name;
	}

	/**
	 * Get the club username
	 *
	 * @return The club username
	 */
	public String getUsername() {
		return mUsername;
	}

	/**
	 * Checks if the club has a username
	 *
	 * @return true if the club has a username
	 */
	public boolean hasUsername() {
		return mUsername != null && !mUsername.isEmpty();
	}

	/**
	 * Set the new club username
	 *
	 * @param username the new club username
	 */
	public void setUsername(final String username) {
		mUsername = username;
	}

	/**
	 * Get the club description
	 *
	 * @return The club description
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * Checks if the club has a description
	 *
	 * @return true if the club has a description
	 */
	public boolean hasDescription() {
		return mDescription != null && !mDescription.isEmpty();
	}

	/**
	 * Set the new club description
	 *
	 * @param description the new club description
	 */
	public void setDescription(final String description) {
		mDescription = description;
	}

	/**
	 * Get the club picture
	 *
	 * @return The club picture
	 */
	public String getPicture() {
		return mPicture;
	}

	/**
	 * Get the club picture with the full content url
	 *
	 * @return The club picture full content url
	 */
	public String getPictureFull() {
		return Endpoints.bindContent(mPicture);
	}

	/**
	 * Checks if the club has a picture
	 *
	 * @return true if the club has a picture
	 */
	public boolean hasPicture() {
		// The literal string "null" counts as no picture, as do null and empty.
		return mPicture != null && !mPicture.isEmpty() && !mPicture.equals("null");
	}

	/**
	 * Set the new club picture
	 *
	 * @param picture the new club picture
	 */
	public void setPicture(final String picture) {
		mPicture = picture;
	}

	/**
	 * Set the picture upload status
	 *
	 * @param isPictureUploaded the picture upload status
	 */
	public void setPictureUploaded(final boolean isPictureUploaded) {
		mIsPictureUploaded = isPictureUploaded;
	}

	/**
	 * Checks if the club picture was uploaded
	 *
	 * @return true if the club picture was uploaded
	 */
	public boolean isPictureUploaded() {
		return mIsPictureUploaded;
	}

	/**
	 * Get the club cover
	 *
	 * @return The club cover
	 */
	public String getCoverImage() {
		return mCoverImage;
	}

	/**
	 * Get the club cover with the full content url
	 *
	 * @return The club cover full content url
	 */
	public String getCoverImageFull() {
		return Endpoints.bindContent(mCoverImage);
	}

	/**
	 * Checks if the club has a cover
	 *
	 * @return true if the club has a cover
	 */
	public boolean hasCover() {
		// As with the picture, null, empty and the literal "null" all count as no cover.
		return mCoverImage != null && !mCoverImage.isEmpty() && !mCoverImage.equals("null");
	}

	/**
	 * Set the new club cover
	 *
	 * @param coverImage the new club cover
	 */
	public void setCoverImage(final String coverImage) {
		mCoverImage = coverImage;
	}

	/**
	 * Set the cover upload status
	 *
	 * @param isCoverUploaded the cover upload status
	 */
	public void setCoverUploaded(final boolean isCoverUploaded) {
		mIsCoverUploaded = isCoverUploaded;
	}

	/**
	 * Checks if the club cover was uploaded
	 *
	 * @return true if the club cover was uploaded
	 */
	public boolean isCoverUploaded() {
		return mIsCoverUploaded;
	}

	/**
	 * Get the selected picture
	 *
	 * @return The selected picture
	 */
	public ImageRenderBundle getSelectedPicture()
	{
		return mSelectedPicture;
	}

	/**
	 * Set the new selected picture
	 *
	 * @param selectedPicture the new selected picture
	 */
	public void setSelectedPicture(final ImageRenderBundle selectedPicture)
	{
		mSelectedPicture = selectedPicture;
	}

	/**
	 * Get the selected cover
	 *
	 * @return The selected cover
	 */
	public ImageRenderBundle getSelectedCover()
	{
		return mSelectedCover;
	}

	/**
	 * Set the new selected cover
	 *
	 * @param selectedCover the new selected cover
	 */
	public void setSelectedCover(final ImageRenderBundle selectedCover)
	{
		mSelectedCover = selectedCover;
	}

	/**
	 * Set the club approval status
	 *
	 * @param approvalStatus the club approval status
	 */
	public void setApprovalStatus(ClubApprovalStatus approvalStatus) {
		mApprovalStatus = approvalStatus;
	}

	/**
	 * Get the club approval status
	 *
	 * @return The club approval status
	 */
	public ClubApprovalStatus getApprovalStatus() {
		return mApprovalStatus;
	}


	/**
	 * Set the club creation price
	 *
	 * @param creationPrice the club creation price
	 */
	public void setCreationPrice(int creationPrice) {
		mCreationPrice = creationPrice;
	}

	/**
	 * Get the club creation price
	 *
	 * @return The club creation price
	 */
	public int getCreationPrice() {
		return mCreationPrice;
	}
}
