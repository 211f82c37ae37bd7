/*
 * Two callbacks, liked and unLiked, each receive the LikeButton concerned.
 */
package nz.co.valvavio.mynlapp.likeanimation;

public interface OnLikeListener {

    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);

}
